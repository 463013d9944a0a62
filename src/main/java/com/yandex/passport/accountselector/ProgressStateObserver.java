/*
 * Untyped event observer that unboxes each value to a boolean and sends it to the host dialog's
 * loading handler, the same target LoadingStateObserver uses.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.authbytrack.observe.EventObserver;

public final class ProgressStateObserver<T> implements EventObserver {
    public final AccountSelectorDialog host;

    public ProgressStateObserver(final AccountSelectorDialog host) {
        this.host = host;
    }

    public final void onProgressChanged(boolean isProgress) {
        AccountSelectorDialog.onLoadingChanged(host, isProgress);
    }

    @Override
    public void onChanged(Object value) {
        // A non-Boolean value throws ClassCastException, and a null value throws on unboxing.
        onProgressChanged((Boolean) value);
    }
}
