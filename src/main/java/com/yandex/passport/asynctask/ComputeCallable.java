/*
 * Executor entry for an AsyncTask. It throws the cancellation exception if the task was cancelled
 * before a worker took it; otherwise it computes the whole chain.
 */
package com.yandex.passport.asynctask;

import java.util.concurrent.Callable;

public class ComputeCallable implements Callable {
    public final AsyncTask task;

    public ComputeCallable(AsyncTask task) {
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        this.task.throwIfCancelled();
        return this.task.compute();
    }
}
