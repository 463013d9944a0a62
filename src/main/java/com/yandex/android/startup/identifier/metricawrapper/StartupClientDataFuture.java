/*
 * Blocking future that a completion callback fills in. Subclasses set mResultReceived and
 * mStartupClientData under the object's monitor and call notifyAll, while get() waits on the same
 * monitor. The request behind it cannot be cancelled, so cancel() always returns false and
 * isDone() depends only on whether a result has arrived. A plain get() returns the subclass's
 * timeout error data instead of throwing TimeoutException.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class StartupClientDataFuture<T> implements Future<T> {
    /**
     * Both fields are written by subclasses and read here only inside synchronized(this).
     */
    protected boolean mResultReceived;
    protected T mStartupClientData;

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return doGet(0);
        } catch (final TimeoutException e) {
            return createDataWithTimeoutError();
        }
    }

    @Override
    public T get(final long timeout,
                 @NonNull final TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Sub-millisecond timeouts are raised to 1 ms, since 0 ms would wait with no limit.
        final long timeoutMillis = Math.max(1L, TimeUnit.MILLISECONDS.convert(timeout, unit));
        return doGet(timeoutMillis);
    }

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        // We can't interrupt request.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        synchronized (this) {
            return mResultReceived || isCancelled();
        }
    }

    /**
     * @return data instance with timeout error
     */
    protected abstract T createDataWithTimeoutError();

    private T doGet(final long timeout) throws InterruptedException, ExecutionException, TimeoutException {
        // Blocking on the main thread is refused with an IllegalThreadStateException, but a
        // finished future may still be read there because it returns at once.
        if (isMainThread() && !isDone()) {
            throw new IllegalThreadStateException("Attempt to request identifiers blocking on the main thread. "
                    + "If you call Future.get() directly, check for Future.isDone() before");
        }
        synchronized (this) {
            if (mResultReceived) {
                return mStartupClientData;
            } else {
                // wait(0) waits with no time limit. If the thread wakes without a result, for a
                // timeout or any other reason, a TimeoutException follows.
                wait(timeout);
                if (!mResultReceived) {
                    throw new TimeoutException();
                } else {
                    return mStartupClientData;
                }
            }
        }
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
