/*
 * Step made by map. It computes the source value and applies the function on the same thread.
 * After each stage it checks for cancellation, so a cancel requested in the meantime ends the
 * chain with the cancellation exception instead of a result.
 */
package com.yandex.passport.asynctask;

public class MapTask extends AsyncTaskFactory {
    public final AsyncTaskFactory source;
    public final Resolver function;

    public MapTask(AsyncTaskFactory source, AsyncTaskFactory parent, Resolver function) {
        super(parent);
        this.source = source;
        this.function = function;
    }

    @Override
    public Object compute() throws Exception {
        Object value = this.source.compute();
        this.throwIfCancelled();
        Object result = this.function.apply(value);
        this.throwIfCancelled();
        return result;
    }
}
