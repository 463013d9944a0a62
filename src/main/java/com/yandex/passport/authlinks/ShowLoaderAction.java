/*
 * A no-argument callback that calls the fragment's onFinished hook, which is empty in
 * WebAmFragment unless a subclass overrides it; invoke returns Unit for Function0.
 */
package com.yandex.passport.authlinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowLoaderAction extends Lambda implements Function0 {

    public final WebAmFragment fragment;

    public ShowLoaderAction(WebAmFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final void invokeOnFinished() {
        fragment.onFinished();
    }

    @Override
    public Object invoke() {
        this.invokeOnFinished();
        return Unit.INSTANCE;
    }
}
