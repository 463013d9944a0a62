/*
 * Runs on the main thread and gives the value to the caller's success callback. The cancellation
 * check is made at run time, after posting.
 */
package com.yandex.passport.asynctask;

public class DeliverResultRunnable implements Runnable {
    public final PostingResultCallback handler;
    public final Object value;

    public DeliverResultRunnable(PostingResultCallback handler, Object value) {
        this.handler = handler;
        this.value = value;
    }

    @Override
    public void run() {
        if (!handler.cancellable.isCancelled()) {
            handler.callback.onResult(value);
        }
    }
}
