// Stand-in for the WorkManager: runs each enqueued worker's doWork() on one background thread.
package t1;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import s1.j_2;

public class k_2 {
    private static k_2 instance;
    public final Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public k_2(Context context) {
        this.context = context;
    }

    public static synchronized k_2 c(Context context) {
        if (instance == null) {
            instance = new k_2(context.getApplicationContext());
        }
        return instance;
    }

    public Continuation a(List<j_2> requests) {
        return new Continuation(requests);
    }

    public final class Continuation {
        public final List<j_2> requests;

        public Continuation(List<j_2> requests) {
            this.requests = requests;
        }

        // Enqueues the requests
        public void a() {
            for (j_2 request : this.requests) {
                // Runs each worker at once and drops its doWork() result, unlike WorkManager,
                // which stores work and acts on retry or failure results.
                executor.execute(() -> {
                    try {
                        ((Worker) request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                                .newInstance(context, new WorkerParameters())).doWork();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create " + request.workerClass, e);
                    }
                });
            }
        }
    }
}
