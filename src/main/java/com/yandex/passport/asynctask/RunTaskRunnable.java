/*
 * Worker-thread body submitted to the executor. It runs the computation and passes the value to
 * the success callback, or passes any thrown error to the error callback.
 */
package com.yandex.passport.asynctask;

import java.util.concurrent.Callable;

public class RunTaskRunnable implements Runnable {
    public final BitmapCallback onSuccess;
    public final BitmapCallback onError;
    public final Callable computation;

    public RunTaskRunnable(AsyncTask task, BitmapCallback onSuccess, Callable computation, BitmapCallback onError) {
        this.onSuccess = onSuccess;
        this.computation = computation;
        this.onError = onError;
    }

    @Override
    public void run() {
        try {
            // An exception thrown by onSuccess itself would also land in the catch and reach
            // onError.
            this.onSuccess.onResult(this.computation.call());
        } catch (Throwable e) {
            // VM errors, ThreadDeath and linkage errors are rethrown here and end the worker's
            // run. Everything else goes to onError, including the cancellation exception.
            AsyncTask.rethrowFatal(e);
            this.onError.onResult(e);
        }

    }
}
