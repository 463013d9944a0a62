/*
 * Untyped event observer that unboxes each published value to a boolean and forwards it as the
 * host dialog's loading state.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.authbytrack.observe.EventObserver;

public final class LoadingStateObserver<T> implements EventObserver {
    public final AccountSelectorDialog host;

    public LoadingStateObserver(final AccountSelectorDialog host) {
        this.host = host;
    }

    public final void onLoadingChanged(boolean isLoading) {
        AccountSelectorDialog.onLoadingChanged(host, isLoading);
    }

    @Override
    public void onChanged(Object value) {
        // A value that is not a Boolean throws ClassCastException, and a null value throws on
        // unboxing.
        onLoadingChanged((Boolean) value);
    }
}
