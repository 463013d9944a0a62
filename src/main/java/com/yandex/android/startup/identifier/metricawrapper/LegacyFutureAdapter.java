/*
 * Wraps a Future of identifier data as a Future of Bundle. cancel, isCancelled and isDone pass
 * straight through, while both get variants wait on the inner future and then convert its result.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import android.os.Bundle;

import com.yandex.android.startup.identifier.StartupClientIdentifierData;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Bundle view of an identifier future; null data gives a null bundle.
 */
@SuppressWarnings("deprecation")
class LegacyFutureAdapter implements Future<Bundle> {
    private final Future<StartupClientIdentifierData> future;

    LegacyFutureAdapter(Future<StartupClientIdentifierData> future) {
        this.future = future;
    }

    /**
     * The conversion happens on each get, so every call builds a new bundle; a null result stays
     * null and never reaches identifierToBundle.
     */
    private static Bundle toBundle(StartupClientIdentifierData data) {
        return data == null ? null : Util.identifierToBundle(data);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public Bundle get() throws InterruptedException, ExecutionException {
        return toBundle(future.get());
    }

    @Override
    public Bundle get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Timeouts, interruptions and execution failures of the inner future propagate unchanged,
        // with no conversion attempted.
        return toBundle(future.get(timeout, unit));
    }
}
