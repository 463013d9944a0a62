/*
 * Runs on the main thread and hands the error to the caller's callback. Cancellation is checked
 * when this runs, not when it was posted.
 */
package com.yandex.passport.asynctask;

public class DeliverErrorRunnable implements Runnable {
    public final PostingErrorCallback handler;
    public final Throwable error;

    public DeliverErrorRunnable(PostingErrorCallback handler, Throwable error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        if (!handler.cancellable.isCancelled()) {
            handler.callback.onResult(error);
        }

    }
}
