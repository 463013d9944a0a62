/*
 * Starts a chain: compute calls the wrapped Callable on the current thread and lets its exceptions
 * propagate. fromCallable passes a null parent, so cancel stops here.
 */
package com.yandex.passport.asynctask;

import java.util.concurrent.Callable;

public final class CallableTask extends AsyncTaskFactory {
    public final Callable callable;

    public CallableTask(AsyncTaskFactory parent, Callable callable) {
        super(parent);
        this.callable = callable;
    }

    @Override
    public Object compute() throws Exception {
        return this.callable.call();
    }
}
