/*
 * Builds a new WebAmFragment each time call() runs. The fragment's arguments are the track's
 * bundle plus one boolean stored under "isAccountChangingAllowed". Both inputs are fixed at
 * construction, so every call gives a fragment with the same arguments, and callers can defer
 * creating the fragment until they need it.
 */
package com.yandex.passport.internal.ui.domik.webam;

import android.os.Bundle;

import com.yandex.passport.flow.BaseAuthTrack;

import java.util.concurrent.Callable;

/**
 * Creates a WebAmFragment for the track, with the account changing flag in its arguments.
 */
public final class AccountChangingFragmentCallable<V> implements Callable<WebAmFragment> {
    public final boolean accountChangingAllowed;
    public final BaseAuthTrack track;

    @Override
    public final WebAmFragment call() {
        WebAmFragment accountPickerFragment = new WebAmFragment();
        Bundle bundle = track.toBundle();
        bundle.putBoolean("isAccountChangingAllowed", this.accountChangingAllowed);
        accountPickerFragment.setArguments(bundle);
        return accountPickerFragment;
    }

    public AccountChangingFragmentCallable(BaseAuthTrack track, boolean accountChangingAllowed) {
        this.track = track;
        this.accountChangingAllowed = accountChangingAllowed;
    }
}
