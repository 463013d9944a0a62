/*
 * Forwards each login result event from the view model to the domik router of the fragment's
 * component.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.authbytrack.observe.EventObserver;

public final class LoginResultObserver<T> implements EventObserver<DomikResult> {
    public final AccountSelectorFragment fragment;

    public LoginResultObserver(AccountSelectorFragment accountSelectorFragment) {
        this.fragment = accountSelectorFragment;
    }

    @Override
    public final void onChanged(DomikResult domikResult) {
        // The router is looked up on each event through the fragment's current component.
        this.fragment.getDomikComponent().getDomikRouter().onDomikResult(domikResult);
    }
}
