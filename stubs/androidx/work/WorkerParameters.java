// Stand-in for WorkManager's worker parameters.
package androidx.work;

public final class WorkerParameters {
}
