/*
 * Runs a task chain off the main thread. subscribe submits the work to a shared pool and returns a
 * CancellableTask. On the worker thread, ComputeCallable first checks for cancellation and then
 * computes the source chain. The result or error goes to a posting callback, which hands it to the
 * main-thread Handler. There it reaches the caller's callback only if the request was not
 * cancelled. execute and start are plain aliases of subscribe.
 */
package com.yandex.passport.asynctask;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncTask<T> extends AsyncTaskFactory<T> {
    /**
     * One cached pool is shared by every AsyncTask. Idle threads are reused and new ones are made
     * when all are busy, so submitted tasks do not wait behind each other.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();
    public final AsyncTaskFactory<T> source;
    /**
     * Bound to the main looper. The posting callbacks use it to move results and errors to the
     * main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler(AsyncTask task) {
        return task.mainHandler;
    }

    public AsyncTask(AsyncTaskFactory<T> source) {
        // The source becomes the parent, so cancel on this task also marks every step of the
        // wrapped chain.
        super(source);
        this.source = source;
    }

    // Errors the VM cannot recover from are not handed to the error callback.
    public static void rethrowFatal(@NonNull Throwable e) {
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        } else if (e instanceof ThreadDeath) {
            throw (ThreadDeath) e;
        } else if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
    }

    @Override
    public T compute() throws Exception {
        return source.compute();
    }

    @NonNull
    public CancelableRequest subscribe(@NonNull BitmapCallback<T> onSuccess, @NonNull BitmapCallback<Throwable> onError) {
        CancellableTask cancellable = new CancellableTask();
        // task is set before submit so that cancel can reach the chain. future is assigned only
        // once submit has returned.
        cancellable.task = this;
        cancellable.future = this.submit(
            new PostingResultCallback(this, cancellable, onSuccess),
            new PostingErrorCallback(this, cancellable, onError),
            new ComputeCallable(this)
        );
        return cancellable;
    }

    /** The same as {@link #subscribe}, under the names other callers use. */
    @NonNull
    public CancelableRequest execute(@NonNull BitmapCallback<T> onSuccess, @NonNull BitmapCallback<Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    @NonNull
    public CancelableRequest start(@NonNull BitmapCallback<T> onSuccess, @NonNull BitmapCallback<Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    private Future<?> submit(@NonNull BitmapCallback<T> onSuccess, @NonNull BitmapCallback<Throwable> onError, @NonNull Callable<T> computation) {
        return executor.submit(new RunTaskRunnable(this, onSuccess, computation, onError));
    }
}
