// Stand-in for WorkManager's one-time work request: the worker class to run.
package s1;

import androidx.work.ListenableWorker;

public class j_2 {
    public final Class<? extends ListenableWorker> workerClass;

    public j_2(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }

    public static class a_2 {
        public final Class<? extends ListenableWorker> workerClass;

        public a_2(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        /**
         * Keeps only the worker class; WorkManager also assigns ids.
         */
        public j_2 a() {
            return new j_2(this.workerClass);
        }
    }
}
