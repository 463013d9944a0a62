/*
 * Parameters counterpart of the identifier provider base: blocking, callback and future requests
 * all go through the abstract requestStartupClientParamsData, with no key list. The blocking form
 * passes a null callback and waits on the returned future through getDataFromFuture. The other two
 * return without waiting.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.android.startup.identifier.StartupClientParamsData;
import com.yandex.android.startup.identifier.StartupClientParamsDataCallback;
import com.yandex.android.startup.identifier.StartupClientParamsProvider;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class AbstractStartupClientParamsProvider implements StartupClientParamsProvider {
    @Override
    public StartupClientParamsData requestBlocking(@NonNull final Context context) {
        // A null callback means the result is reported only through the future that
        // getDataFromFuture waits on.
        final Future<StartupClientParamsData> future = requestStartupClientParamsData(context, null);
        return getDataFromFuture(future);
    }

    /**
     * Requests params asynchronously
     */
    @Override
    public void requestCallback(@NonNull final Context context, @NonNull final StartupClientParamsDataCallback callback) {
        // The returned future is discarded, so the result arrives only through the callback.
        requestStartupClientParamsData(context, callback);
    }

    /**
     * Requests params asynchronously
     */
    @NonNull
    @Override
    public Future<StartupClientParamsData> requestFuture(@NonNull final Context context) {
        return requestStartupClientParamsData(context, null);
    }

    /**
     * Never throws: a null future yields null. An interrupted or failed wait yields error data
     * with code 100 and the exception message. On interruption the thread's interrupt flag is set
     * again.
     */
    protected StartupClientParamsData getDataFromFuture(final Future<StartupClientParamsData> dataFuture) {
        StartupClientParamsData data;
        try {
            data = dataFuture != null ? dataFuture.get() : null;
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            data = new StartupClientParamsDataImpl(100, e.getMessage());
        } catch (final ExecutionException e) {
            data = new StartupClientParamsDataImpl(100, e.getMessage());
        }
        return data;
    }

    /**
     * Requests all available client parameters asynchronously
     *
     * @param context  application context to get parameters from.
     * @param callback optional callback to be notified with the result.
     * @return future object, that will give you requested parameters.
     */
    protected abstract Future<StartupClientParamsData> requestStartupClientParamsData(@NonNull final Context context,
                                                                                      final StartupClientParamsDataCallback callback);
}
