/*
 * Event observer that hands each DomikResult from the view model to the host dialog's interaction
 * as a login result, after rejecting a null result.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.authbytrack.observe.EventObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver<T> implements EventObserver<DomikResult> {
    public final AccountSelectorDialog host;

    public ResultObserver(final AccountSelectorDialog host) {
        this.host = host;
    }

    @Override
    public final void onChanged(DomikResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AccountSelectorDialog.getInteraction(host).onLoginResult(result);
    }
}
