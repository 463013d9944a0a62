/*
 * Receives the result on the worker thread and posts a DeliverResultRunnable to the task's
 * main-looper Handler, so the caller's success callback runs on the main thread. It keeps the
 * CancellableTask so that delivery can be dropped after cancel.
 */
package com.yandex.passport.asynctask;

public class PostingResultCallback implements BitmapCallback {
    public final CancellableTask cancellable;
    public final BitmapCallback callback;
    public final AsyncTask task;

    public PostingResultCallback(AsyncTask task, CancellableTask cancellable, BitmapCallback callback) {
        this.task = task;
        this.cancellable = cancellable;
        this.callback = callback;
    }

    @Override
    public void onResult(Object value) {
        AsyncTask.getMainHandler(this.task).post(new DeliverResultRunnable(this, value));
    }
}
