/*
 * Cancellation handle returned by subscribe, tying the submitted future to the task chain.
 */
package com.yandex.passport.asynctask;

import java.util.concurrent.Future;

public class CancellableTask extends CancelableRequest {
    public Future<?> future;
    public AsyncTaskFactory<?> task;

    @Override
    public void cancel() {
        // The guard makes a repeat call change only the flag. Otherwise the chain is marked first,
        // then the future is cancelled, which may interrupt a running worker.
        if (!this.isCancelled()) {
            boolean mayInterruptIfRunning = this.task.cancel();
            this.future.cancel(mayInterruptIfRunning);
        }
        super.cancel();
    }
}
