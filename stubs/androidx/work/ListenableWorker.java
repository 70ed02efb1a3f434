// Stand-in for WorkManager's worker base class and its results.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public final Context context;
    public final WorkerParameters parameters;

    public ListenableWorker(Context context, WorkerParameters parameters) {
        // Keeps nulls; WorkManager's constructor throws for them.
        this.context = context;
        this.parameters = parameters;
    }

    public abstract static class Result {
        public static final class Success extends Result {
        }
    }
}
