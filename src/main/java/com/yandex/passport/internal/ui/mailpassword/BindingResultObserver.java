/*
 * Passes each MasterAccount the binding emits, unchanged, to SocialBindingFragment.onAccountResult
 * together with the fragment this observer was created for.
 */
package com.yandex.passport.internal.ui.mailpassword;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.authbytrack.observe.EventObserver;

public final class BindingResultObserver<T> implements EventObserver<MasterAccount> {
    public final SocialBindingFragment fragment;

    public BindingResultObserver(SocialBindingFragment socialBindingFragment) {
        this.fragment = socialBindingFragment;
    }

    @Override
    public final void onChanged(MasterAccount it) {
        SocialBindingFragment.onAccountResult(this.fragment, it);
    }
}
