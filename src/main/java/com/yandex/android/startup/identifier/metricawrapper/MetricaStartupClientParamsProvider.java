/*
 * Parameters counterpart of the identifier provider. Each request makes a
 * StartupClientParamsFuture and a MetricaParamsCallbackAdapter, asks YandexMetricaInternal for
 * startup params and returns the future. The adapter sits in mPendingCallbacks; it copies the SDK
 * Result into StartupClientParamsDataImpl, completes the future, notifies the optional callback
 * and unregisters. A check 50 ms later ends a still-unfinished request with a network error when
 * the device is offline. cancelAll silences every pending adapter that holds a given callback.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.android.startup.identifier.StartupClientParamsData;
import com.yandex.android.startup.identifier.StartupClientParamsDataCallback;
import com.yandex.metrica.IParamsCallback;
import com.yandex.metrica.YandexMetricaInternal;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

public class MetricaStartupClientParamsProvider extends AbstractStartupClientParamsProvider {
    /**
     * Grace period in milliseconds before the offline check; requests that finish sooner never get
     * the network error.
     */
    private static final int CACHED_PARAMS_TIMEOUT_MS = 50;

    /**
     * Copy-on-write, so the loop in cancelAll sees a fixed snapshot while cancel() removes entries
     * from the list.
     */
    private List<MetricaParamsCallbackAdapter> mPendingCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Skips YandexMetricaInternal.initialize, which only the Context constructor calls.
     */
    protected MetricaStartupClientParamsProvider() {
    }

    /**
     * Initializes metrica.
     */
    public MetricaStartupClientParamsProvider(@NonNull final Context context) {
        YandexMetricaInternal.initialize(context);
    }

    private void addPendingCallback(MetricaParamsCallbackAdapter callback) {
        mPendingCallbacks.add(callback);
    }

    private void removePendingCallback(MetricaParamsCallbackAdapter callback) {
        mPendingCallbacks.remove(callback);
    }

    /**
     * Cancels all pending requests registered with the given callback.
     */
    public void cancelAll(@NonNull StartupClientParamsDataCallback callback) {
        for (MetricaParamsCallbackAdapter futureCallback : mPendingCallbacks) {
            // Reference equality: only adapters created with this exact callback object are
            // cancelled, and adapters created with a null callback never match a non-null
            // argument.
            if (futureCallback.mListener == callback) {
                futureCallback.cancel();
            }
        }
    }

    @Override
    protected Future<StartupClientParamsData> requestStartupClientParamsData(@NonNull final Context context,
                                                                              final StartupClientParamsDataCallback callback) {
        final StartupClientParamsFuture paramsFuture = new StartupClientParamsFuture();
        final MetricaParamsCallbackAdapter paramsCallback = new MetricaParamsCallbackAdapter(paramsFuture, callback, this);
        YandexMetricaInternal.requestStartupParams(context, paramsCallback);
        // If no result has arrived shortly and there is no network, finish the request with a network error.
        HandlerFactory.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: if the SDK replies at 20 ms, the future is done and nothing happens. If
                // nothing has arrived by 50 ms and Util.isNetworkConnected returns false, the
                // request ends with error code 1.
                if (!paramsFuture.isDone() && !Util.isNetworkConnected(context)) {
                    // Cancel before completing, so the adapter's isCancelled check keeps a late
                    // SDK reply from being reported on top of this error.
                    paramsCallback.cancel();
                    final StartupClientParamsDataImpl data = new StartupClientParamsDataImpl(1,
                            "Network error");
                    paramsFuture.onRequestStartupClientParamsComplete(data);
                    if (callback != null) {
                        callback.onRequestStartupClientParamsComplete(data);
                    }
                }
            }
        }, CACHED_PARAMS_TIMEOUT_MS);
        return paramsFuture;
    }

    /**
     * Holds the provider through a WeakReference so a pending request does not keep it reachable;
     * removeFromPending does nothing once the provider is gone.
     */
    private static class MetricaParamsCallbackAdapter implements IParamsCallback {
        private StartupClientParamsFuture mParamsFuture;
        private StartupClientParamsDataCallback mListener;
        /**
         * Only read and written under mCancelLock, so cancel() on one thread is visible to SDK
         * callbacks on another.
         */
        private boolean mCancelled;
        private final Object mCancelLock = new Object();

        private WeakReference<MetricaStartupClientParamsProvider> mProviderRef;

        public MetricaParamsCallbackAdapter(final StartupClientParamsFuture paramsFuture,
                                            final @Nullable StartupClientParamsDataCallback callback,
                                            final MetricaStartupClientParamsProvider provider) {
            mParamsFuture = paramsFuture;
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
            MetricaStartupClientParamsProvider provider = mProviderRef.get();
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
         * @see IParamsCallback
         */
        @Override
        public void onReceive(Result result) {
            if (!isCancelled()) {
                // Each value is passed on together with its has-flag from the SDK Result,
                // unchanged, and this constructor sets error code 0.
                StartupClientParamsDataImpl receivedData = new StartupClientParamsDataImpl(result.getDeviceId(),
                        result.getUuid(), result.getDeviceIdHash(), result.getReportUrl(), result.getGetUrl(),
                        result.getClids(), result.hasDeviceId(), result.hasUuid(), result.hasDeviceIdHash(),
                        result.hasReportUrl(), result.hasGetUrl(), result.hasClids());
                // The future is completed first and the listener second, so a thread blocked on
                // the future may resume before the listener runs.
                mParamsFuture.onRequestStartupClientParamsComplete(receivedData);
                if (mListener != null) {
                    mListener.onRequestStartupClientParamsComplete(receivedData);
                }
                removeFromPending();
            }
        }

        /**
         * @see IParamsCallback
         */
        @Override
        public void onRequestError(Reason reason, Result result) {
            if (isCancelled()) {
                return;
            }
            // Unlike the identifier error path, the SDK also passes a Result here, and Util uses
            // it together with the reason to build the error data.
            StartupClientParamsData errorData = Util.requestErrorReasonToParamsData(reason, result);
            mParamsFuture.onRequestStartupClientParamsComplete(errorData);
            if (mListener != null) {
                mListener.onRequestStartupClientParamsComplete(errorData);
            }
            removeFromPending();
        }
    }
}
