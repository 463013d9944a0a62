/*
 * Receives an error on the worker thread and posts a DeliverErrorRunnable to the task's
 * main-looper Handler, so the caller's error callback runs on the main thread. It keeps the
 * CancellableTask so that delivery can be dropped after cancel.
 */
package com.yandex.passport.asynctask;

public class PostingErrorCallback implements BitmapCallback<Throwable> {
    public final CancellableTask cancellable;
    public final BitmapCallback callback;
    public final AsyncTask task;

    public PostingErrorCallback(AsyncTask task, CancellableTask cancellable, BitmapCallback callback) {
        this.task = task;
        this.cancellable = cancellable;
        this.callback = callback;
    }

    @Override
    public void onResult(Throwable value) {
        AsyncTask.getMainHandler(this.task).post(new DeliverErrorRunnable(this, value));
    }
}
