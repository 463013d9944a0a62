/*
 * Base of a chain of computations that runs only when asked. Each step keeps the step before it as
 * its parent. compute on the last step pulls the value through the chain by calling each source's
 * compute synchronously on the current thread. fromCallable starts a chain, and map, flatMap and
 * doOnResult add a step. cancel sets a flag on a step and on all its parents, and the steps check
 * that flag between stages. toAsyncTask and its aliases wrap the chain so it can run on a
 * background thread.
 */
package com.yandex.passport.asynctask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

public abstract class AsyncTaskFactory<T> {
    @Nullable
    public final AsyncTaskFactory<?> parent;

    /**
     * Set by cancel and read by isCancelled. Nothing shown ever resets it.
     */
    public boolean cancelRequested;

    public AsyncTaskFactory(@Nullable AsyncTaskFactory<?> parent) {
        this.parent = parent;
    }

    public abstract T compute() throws Exception;

    @NonNull
    public static <R> AsyncTaskFactory<R> fromCallable(@NonNull Callable<R> callable) {
        return new CallableTask(null, callable);
    }

    @NonNull
    public <R> AsyncTaskFactory<R> map(@NonNull Resolver<R, T> function) {
        // This step is both source and parent: computing the new step runs this one first, and
        // cancelling the new step marks this one too.
        return new MapTask(this, this, function);
    }

    @NonNull
    public <R> AsyncTaskFactory<R> flatMap(@NonNull Resolver<AsyncTaskFactory<R>, T> function) {
        return new FlatMapTask(this, this, function);
    }

    @NonNull
    public AsyncTaskFactory<T> doOnResult(@NonNull BitmapCallback<T> callback) {
        return new ConsumeTask(this, this, callback);
    }

    @NonNull
    public static CancelableRequest fromRunnable(@NonNull Runnable runnable) {
        // Runs the runnable on the shared executor and ignores the null result. A failure is
        // posted to the main thread, where RethrowErrorCallback throws it wrapped in
        // IllegalStateException.
        return fromCallable(new RunnableToCallable(runnable))
            .toAsyncTask()
            .subscribe(value -> {}, RethrowErrorCallback.INSTANCE);
    }

    // Marks this task and every task up the chain as cancelled.
    public boolean cancel() {
        this.cancelRequested = true;
        // The recursion stops at a step with no parent and returns true, so the walk as shown
        // always returns true. CancellableTask passes that value as mayInterruptIfRunning.
        return this.parent != null ? this.parent.cancel() : true;
    }

    public void throwIfCancelled() {
        if (this.isCancelled()) {
            // Being unchecked, it leaves compute like any failure and goes to the error callback.
            // That callback is skipped if the request itself was cancelled.
            throw new AsyncTaskFactory.CancelledException();
        }
    }

    public boolean isCancelled() {
        return this.cancelRequested;
    }

    @NonNull
    public AsyncTask<T> toAsyncTask() {
        return new AsyncTask<>(this);
    }

    /** The same as {@link #toAsyncTask}, under the names other callers use. */
    @NonNull
    public AsyncTask<T> asTask() {
        return toAsyncTask();
    }

    @NonNull
    public AsyncTask<T> build() {
        return toAsyncTask();
    }

    @NonNull
    public AsyncTask<T> executeAsync() {
        return toAsyncTask();
    }

    @NonNull
    public AsyncTask<T> prepare() {
        return toAsyncTask();
    }

    public static void rethrow(Throwable error) {
        // Wraps any throwable, checked or not, so it can be thrown without a throws clause.
        throw new IllegalStateException(error);
    }

    private static class CancelledException extends RuntimeException {
        private CancelledException() {
        }
    }
}
