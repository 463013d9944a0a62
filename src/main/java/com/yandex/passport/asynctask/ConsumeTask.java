/*
 * Step made by doOnResult. It computes the source value, passes it to the callback on the worker
 * thread, and returns the same value unchanged.
 */
package com.yandex.passport.asynctask;

public class ConsumeTask extends AsyncTaskFactory {
    public final AsyncTaskFactory source;
    public final BitmapCallback callback;

    public ConsumeTask(AsyncTaskFactory source, AsyncTaskFactory parent, BitmapCallback callback) {
        super(parent);
        this.source = source;
        this.callback = callback;
    }

    @Override
    public Object compute() throws Exception {
        Object value = this.source.compute();
        // Checked before and after the callback. A cancel during the source skips the callback; a
        // cancel during the callback drops the value.
        this.throwIfCancelled();
        this.callback.onResult(value);
        this.throwIfCancelled();
        return value;
    }
}
