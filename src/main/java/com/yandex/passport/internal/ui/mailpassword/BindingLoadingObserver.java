/*
 * Relays each Boolean loading event to the fragment's callback as a result with isNewAccount
 * false, the fragment's social configuration, the event value as showLoaderInsteadOfContent, and
 * no account.
 */
package com.yandex.passport.internal.ui.mailpassword;

import com.yandex.passport.authbytrack.observe.EventObserver;

public final class BindingLoadingObserver<T> implements EventObserver {
    public final SocialBindingFragment fragment;

    public BindingLoadingObserver(SocialBindingFragment socialBindingFragment) {
        this.fragment = socialBindingFragment;
    }

    public final void reportResult(boolean showLoader) {
        SocialBindingFragment.getCallback(this.fragment).onResult(false, SocialBindingFragment.access$getSocialConfiguration(this.fragment), showLoader, null);
    }

    @Override
    public void onChanged(Object obj) {
        // A null or non-Boolean event value fails at the cast or unboxing.
        reportResult((Boolean) obj);
    }
}
