/*
 * Adapts a Runnable for fromRunnable: it runs it and returns null, since there is no result.
 */
package com.yandex.passport.asynctask;

import java.util.concurrent.Callable;

public final class RunnableToCallable implements Callable<Void> {
    public final Runnable runnable;

    public RunnableToCallable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Void call() {
        this.runnable.run();
        return null;
    }
}
