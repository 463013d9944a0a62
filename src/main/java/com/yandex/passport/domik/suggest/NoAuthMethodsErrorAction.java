/*
 * Callback that publishes a "no auth methods" AuthError to the view model's error data. It uses
 * postValue, so it may run off the main thread; observers receive the value later on the main
 * thread.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.internal.ui.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoAuthMethodsErrorAction extends Lambda implements Function0 {
    public final SuggestedAccountViewModel viewModel;

    public final void invokeInternal() {
        this.viewModel.getErrorData().postValue(new AuthError("no auth methods", null, 2, null));
    }

    public NoAuthMethodsErrorAction(SuggestedAccountViewModel suggestedAccountViewModel) {
        super(0);
        this.viewModel = suggestedAccountViewModel;
    }

    @Override
    public Object invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }
}
