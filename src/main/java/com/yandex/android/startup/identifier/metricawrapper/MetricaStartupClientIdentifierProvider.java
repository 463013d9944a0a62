/*
 * Requests startup identifiers from YandexMetricaInternal and delivers each result to both a
 * future and an optional caller callback. Each request builds a StartupClientIdentifiersFuture and
 * a MetricaIdentifierCallbackAdapter. The adapter joins the provider's pending list, turns the SDK
 * reply or error into data, completes the future, notifies the callback and leaves the list. A
 * check 50 ms later ends a still-unfinished request with a network error when the device is
 * offline. cancelAll silences pending adapters that hold a given callback.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.android.startup.identifier.StartupClientIdentifierData;
import com.yandex.android.startup.identifier.StartupClientIdentifierDataCallback;
import com.yandex.metrica.IIdentifierCallback;
import com.yandex.metrica.YandexMetricaInternal;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/**
 * Metrica implementation of identifiers provider.
 */
public class MetricaStartupClientIdentifierProvider extends AbstractStartupClientIdentifierProvider {
    /**
     * Delay before the offline check; a request that finishes within it is left alone.
     */
    private static final int CACHED_IDENTIFIERS_TIMEOUT_MS = 50;

    /**
     * Copy-on-write, so cancelAll can loop over a snapshot while cancel() removes entries, without
     * a ConcurrentModificationException.
     */
    private List<MetricaIdentifierCallbackAdapter> mPendingCallbacks = new CopyOnWriteArrayList<>();

    protected MetricaStartupClientIdentifierProvider() {
    }

    private void addPendingCallback(MetricaIdentifierCallbackAdapter callback) {
        mPendingCallbacks.add(callback);
    }

    private void removePendingCallback(MetricaIdentifierCallbackAdapter callback) {
        mPendingCallbacks.remove(callback);
    }

    /**
     * Initializes metrica.
     */
    public MetricaStartupClientIdentifierProvider(@NonNull final Context context) {
        YandexMetricaInternal.initialize(context);
    }

    /**
     * Cancels all pending requests registered with the given callback.
     */
    public void cancelAll(@NonNull StartupClientIdentifierDataCallback callback) {
        for (MetricaIdentifierCallbackAdapter futureCallback : mPendingCallbacks) {
            // Matched by reference, so only adapters created with this exact callback object are
            // cancelled.
            if (futureCallback.mListener == callback) {
                // Only stops the adapter from reporting: the SDK request is not withdrawn, and
                // this call does not complete the future.
                futureCallback.cancel();
            }
        }
    }

    /**
     * Checks the presence of required identifiers and returns them, if any. Does not trigger refreshing of identifiers.
     *
     * @return current (cached) identifiers. If there are none, then {@code null} is returned,
     */
    public StartupClientIdentifierData get(@NonNull final Context context) {
        // Reads only what the SDK already holds. Unless both identifiers are non-null the result
        // is null, and the hash is always left null here.
        final String deviceId = YandexMetricaInternal.getDeviceId(context);
        final String uuid = YandexMetricaInternal.getUuid(context);
        if (deviceId != null && uuid != null) {
            return new StartupClientIdentifierDataImpl(deviceId, uuid, null);
        } else {
            return null;
        }
    }

    @Override
    public Future<StartupClientIdentifierData> requestStartupClientIdentifierData(@NonNull final Context context,
                                                                                  final StartupClientIdentifierDataCallback callback,
                                                                                  @NonNull final List<String> keys) {
        final StartupClientIdentifiersFuture identifiersFuture = new StartupClientIdentifiersFuture();
        // The adapter's constructor adds it to the pending list before the SDK is asked, so
        // cancelAll can reach it at once.
        final MetricaIdentifierCallbackAdapter identifierCallback = new MetricaIdentifierCallbackAdapter(identifiersFuture, callback, this);
        YandexMetricaInternal.requestStartupIdentifiers(context, identifierCallback, keys);
        // If no result has arrived shortly and there is no network, finish the request with a network error.
        HandlerFactory.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: if the SDK answers at 20 ms, the future is done and this does nothing.
                // If nothing has arrived by 50 ms and Util.isNetworkConnected returns false, the
                // request ends with code 1, which isNetworkError reports as a network error.
                if (!identifiersFuture.isDone() && !Util.isNetworkConnected(context)) {
                    // Cancelled first, so the adapter's cancelled check keeps a later SDK reply
                    // from being reported after this error.
                    identifierCallback.cancel();
                    final StartupClientIdentifierDataImpl data = new StartupClientIdentifierDataImpl(
                            1,
                            "Network error");
                    identifiersFuture.onRequestStartupClientIdentifierComplete(data);
                    if (callback != null) {
                        callback.onRequestStartupClientIdentifierComplete(data);
                    }
                }
            }
        }, CACHED_IDENTIFIERS_TIMEOUT_MS);
        return identifiersFuture;
    }

    /**
     * Holds the provider weakly, so a pending request does not keep it reachable; once the
     * provider is collected, removeFromPending does nothing.
     */
    private static class MetricaIdentifierCallbackAdapter implements IIdentifierCallback {
        private StartupClientIdentifiersFuture mIdentifiersFuture;
        private StartupClientIdentifierDataCallback mListener;
        /**
         * Read and written only under mCancelLock, so a cancel on one thread is seen by an SDK
         * callback on another.
         */
        private boolean mCancelled;
        private final Object mCancelLock = new Object();

        private WeakReference<MetricaStartupClientIdentifierProvider> mProviderRef;

        public MetricaIdentifierCallbackAdapter(final StartupClientIdentifiersFuture identifiersFuture,
                                                final @Nullable StartupClientIdentifierDataCallback callback,
                                                final MetricaStartupClientIdentifierProvider provider) {
            mIdentifiersFuture = identifiersFuture;
            mListener = callback;
            mCancelled = false;
            mProviderRef = new WeakReference<>(provider);
            provider.addPendingCallback(this);
        }

        private boolean isCancelled() {
            synchronized (mCancelLock) {
                return mCancelled;
            }
        }

        private void removeFromPending() {
            MetricaStartupClientIdentifierProvider provider = mProviderRef.get();
            if (provider != null) {
                provider.removePendingCallback(this);
            }
        }

        private void setCancelled(boolean cancelled) {
            synchronized (mCancelLock) {
                mCancelled = cancelled;
            }
        }

        public void cancel() {
            setCancelled(true);
            removeFromPending();
        }

        /**
         * Passes the received identifiers to the future and the listener.
         *
         * @param identifiers map with the received identifiers.
         */
        @Override
        public void onReceive(@Nullable Map<String, String> identifiers) {
            if (!isCancelled()) {
                // A null map still completes the request, with all three identifiers null and
                // error code 0.
                final String deviceId = identifiers != null ? identifiers.get("yandex_mobile_metrica_device_id") : null;
                final String uuid = identifiers != null ? identifiers.get("yandex_mobile_metrica_uuid") : null;
                final String deviceIdHash = identifiers != null ? identifiers.get("appmetrica_device_id_hash") : null;

                final StartupClientIdentifierDataImpl requestResult = new StartupClientIdentifierDataImpl(deviceId, uuid, deviceIdHash);
                mIdentifiersFuture.onRequestStartupClientIdentifierComplete(requestResult);
                if (mListener != null) {
                    mListener.onRequestStartupClientIdentifierComplete(requestResult);
                }
                removeFromPending();
            }
        }

        /**
         * @param reason reason of the problem.
         */
        @Override
        public void onRequestError(final Reason reason) {
            if (isCancelled()) {
                return;
            }
            // Util turns the reason into error data, which then takes the same path as a
            // successful result.
            StartupClientIdentifierData errorData = Util.requestErrorReasonToIndentifierData(reason);
            mIdentifiersFuture.onRequestStartupClientIdentifierComplete(errorData);
            if (mListener != null) {
                mListener.onRequestStartupClientIdentifierComplete(errorData);
            }
            removeFromPending();
        }
    }
}
