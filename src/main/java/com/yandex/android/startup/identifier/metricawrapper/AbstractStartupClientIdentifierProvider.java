/*
 * Gives every public request form of the identifier provider one funnel: blocking, callback,
 * future and legacy Bundle calls each pick a key list (Constants.LOCAL_IDENTIFIERS or
 * Constants.ALL_IDENTIFIERS) and pass it to the abstract requestStartupClientIdentifierData, which
 * a subclass implements. Blocking calls then wait on the returned future through
 * getDataFromFuture. Callback and future calls return without waiting. The "Full" variants differ
 * from the plain ones only in asking for ALL_IDENTIFIERS.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.android.startup.identifier.StartupClientIdentifierCallback;
import com.yandex.android.startup.identifier.StartupClientIdentifierData;
import com.yandex.android.startup.identifier.StartupClientIdentifierDataCallback;
import com.yandex.android.startup.identifier.StartupClientIdentifierProvider;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

abstract class AbstractStartupClientIdentifierProvider implements StartupClientIdentifierProvider {
    @Override
    public Future<Bundle> requestStartupClientIdentifier(@NonNull final Context context, StartupClientIdentifierCallback callback) {
        // The legacy form asks only for the local keys. It wraps both the caller's callback and
        // the resulting future in legacy adapters, so the caller gets a Future<Bundle> over the
        // same request.
        Future<StartupClientIdentifierData> futureData = requestStartupClientIdentifierData(context, new LegacyCallbackAdapter(callback),
                Constants.LOCAL_IDENTIFIERS);
        return new LegacyFutureAdapter(futureData);
    }

    @Override
    public StartupClientIdentifierData requestBlocking(@NonNull final Context context) {
        return requestBlocking(context, Constants.LOCAL_IDENTIFIERS);
    }

    @Override
    public void requestCallback(@NonNull final Context context, @NonNull final StartupClientIdentifierDataCallback callback) {
        requestCallback(context, callback, Constants.LOCAL_IDENTIFIERS);
    }

    @Override
    public StartupClientIdentifierData requestFullBlocking(@NonNull final Context context) {
        return requestBlocking(context, Constants.ALL_IDENTIFIERS);
    }

    @Override
    public void requestFullCallback(@NonNull final Context context, @NonNull final StartupClientIdentifierDataCallback callback) {
        requestCallback(context, callback, Constants.ALL_IDENTIFIERS);
    }

    @Override
    public Future<StartupClientIdentifierData> requestFullFuture(@NonNull final Context context) {
        return requestFuture(context, Constants.ALL_IDENTIFIERS);
    }

    @Override
    public Future<StartupClientIdentifierData> requestFuture(@NonNull final Context context) {
        return requestFuture(context, Constants.LOCAL_IDENTIFIERS);
    }

    /**
     * Turns a future into a result without throwing: a null future gives null. An interrupted or
     * failed wait gives error data with code 100 that carries the exception's message instead of
     * identifiers.
     */
    protected StartupClientIdentifierData getDataFromFuture(final Future<StartupClientIdentifierData> dataFuture) {
        StartupClientIdentifierData data;
        try {
            data = dataFuture != null ? dataFuture.get() : null;
        } catch (final InterruptedException e) {
            // Restores the interrupt flag that the InterruptedException cleared, so code further
            // up this thread still sees the interruption.
            Thread.currentThread().interrupt();
            data = new StartupClientIdentifierDataImpl(100, e.getMessage());
        } catch (final ExecutionException e) {
            data = new StartupClientIdentifierDataImpl(100, e.getMessage());
        }
        return data;
    }

    /**
     * Requests the given identifiers asynchronously
     *
     * @param context  application context to get identifiers from.
     * @param callback optional callback to be notified with the result.
     * @param keys     list of identifier keys to request
     * @return future object, that will give you requested identifiers.
     */
    protected abstract Future<StartupClientIdentifierData> requestStartupClientIdentifierData(@NonNull final Context context,
                                                                                              final StartupClientIdentifierDataCallback callback,
                                                                                              @NonNull final List<String> keys);

    private StartupClientIdentifierData requestBlocking(@NonNull final Context context, @NonNull final List<String> keys) {
        // Passes no callback because the result is returned directly; getDataFromFuture then waits
        // on the future's get() and turns any failure into error data.
        final Future<StartupClientIdentifierData> future = requestStartupClientIdentifierData(context, null, keys);
        return getDataFromFuture(future);
    }

    private void requestCallback(@NonNull final Context context, @NonNull final StartupClientIdentifierDataCallback callback,
                                 @NonNull final List<String> keys) {
        // The future returned by the subclass is dropped here, so the result reaches the caller
        // only through the callback.
        requestStartupClientIdentifierData(context, callback, keys);
    }

    private Future<StartupClientIdentifierData> requestFuture(@NonNull final Context context, @NonNull final List<String> keys) {
        return requestStartupClientIdentifierData(context, null, keys);
    }
}
