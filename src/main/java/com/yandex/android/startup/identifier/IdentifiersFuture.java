/*
 * Turns the identifier callback into a blocking Future of a Bundle. onIdentifiersReceived stores
 * the bundle, marks it received and wakes waiting threads, while get blocks on the same monitor
 * until then. Cancellation is not supported.
 */
package com.yandex.android.startup.identifier;

import android.os.Bundle;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Deprecated
public class IdentifiersFuture implements Future<Bundle>, StartupClientIdentifierCallback {
    private Bundle mIdentifierBundle;
    private boolean mResultReceived;

    /**
     * A null timeout waits with no limit, a positive one waits that many milliseconds, and zero or
     * less does not wait. If no result has arrived by then, a TimeoutException is thrown.
     */
    private synchronized Bundle doGet(final Long timeout) throws InterruptedException, ExecutionException, TimeoutException {
        if (mResultReceived) {
            return mIdentifierBundle;
        }

        if (timeout == null) {
            wait(0);
        } else if (timeout > 0) {
            wait(timeout);
        }

        if (mResultReceived) {
            return mIdentifierBundle;
        } else {
            throw new TimeoutException();
        }
    }

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public Bundle get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (final TimeoutException e) {
            return null;
        }
    }

    @Override
    public Bundle get(final long timeout, final TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is converted to milliseconds, so 2 SECONDS becomes 2000.
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return mResultReceived || isCancelled();
    }

    @Override
    public synchronized void onIdentifiersReceived(final Bundle bundle) {
        // A null bundle still counts as a result, so get then returns null.
        mResultReceived = true;
        mIdentifierBundle = bundle;
        notifyAll();
    }
}
