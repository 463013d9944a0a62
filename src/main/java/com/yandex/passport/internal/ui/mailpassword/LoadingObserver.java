/*
 * Forwards Boolean loading events to the fragment's setLoading, so the fragment's loading state
 * follows the emitted values.
 */
package com.yandex.passport.internal.ui.mailpassword;

import com.yandex.passport.authbytrack.observe.EventObserver;

public final class LoadingObserver<T> implements EventObserver {
    public final SocialBindingFragment fragment;

    public LoadingObserver(SocialBindingFragment socialBindingFragment) {
        this.fragment = socialBindingFragment;
    }

    public final void applyLoading(boolean loading) {
        SocialBindingFragment.setLoading(this.fragment, loading);
    }

    @Override
    public void onChanged(Object obj) {
        // A null event value fails when unboxed into applyLoading's boolean parameter.
        applyLoading((Boolean) obj);
    }
}
