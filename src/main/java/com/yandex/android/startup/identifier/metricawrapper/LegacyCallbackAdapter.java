/*
 * Adapts the data callback to the deprecated bundle callback by converting each result with
 * Util.identifierToBundle.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import com.yandex.android.startup.identifier.StartupClientIdentifierCallback;
import com.yandex.android.startup.identifier.StartupClientIdentifierData;
import com.yandex.android.startup.identifier.StartupClientIdentifierDataCallback;

/**
 * Hands the result to a legacy callback as a bundle; a null callback gets nothing.
 */
@SuppressWarnings("deprecation")
class LegacyCallbackAdapter implements StartupClientIdentifierDataCallback {
    private final StartupClientIdentifierCallback callback;

    LegacyCallbackAdapter(StartupClientIdentifierCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestStartupClientIdentifierComplete(StartupClientIdentifierData data) {
        // The null check lets a request run without a legacy callback; in that case the result is
        // dropped and no bundle is built.
        if (callback != null) {
            callback.onIdentifiersReceived(Util.identifierToBundle(data));
        }
    }
}
