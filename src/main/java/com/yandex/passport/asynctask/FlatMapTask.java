/*
 * Step made by flatMap. It computes the source value, asks the function for a further task, and
 * computes that task inline on the same thread, returning its result.
 */
package com.yandex.passport.asynctask;

public class FlatMapTask extends AsyncTaskFactory {
    public final AsyncTaskFactory source;
    public final Resolver function;

    public FlatMapTask(AsyncTaskFactory source, AsyncTaskFactory parent, Resolver function) {
        super(parent);
        this.source = source;
        this.function = function;
    }

    @Override
    public Object compute() throws Exception {
        Object value = this.source.compute();
        this.throwIfCancelled();
        AsyncTaskFactory next = (AsyncTaskFactory) this.function.apply(value);
        this.throwIfCancelled();
        // The returned task runs without its own AsyncTask, and its steps keep separate cancel
        // flags, so cancelling this chain is seen only by the checks above.
        return next.compute();
    }
}
