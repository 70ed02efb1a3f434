/*
 * Background job that NotificationService enqueues when a message carries data. WorkManager runs
 * doWork off the main thread, and the job only logs and reports success, so it is never retried.
 */
package com.norlatro.launcher.firebase;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        return new ListenableWorker.Result.Success();
    }
}
