// Stand-in for WorkManager's worker parameters: the id of the request that made the worker.
package androidx.work;

import java.util.UUID;

public final class WorkerParameters {
    public final UUID id = UUID.randomUUID();
}
