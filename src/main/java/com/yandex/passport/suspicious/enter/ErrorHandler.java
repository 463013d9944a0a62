/*
 * Adapts a one-argument Kotlin function that posts an AuthError to SuspiciousEnterViewModel's
 * error data and nothing more; unlike ErrorEventHandler it does not report the error. invoke casts
 * its argument and returns Unit.
 */
package com.yandex.passport.suspicious.enter;

import com.yandex.passport.internal.ui.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandler extends Lambda implements Function1 {
    public final SuspiciousEnterViewModel viewModel;

    public ErrorHandler(SuspiciousEnterViewModel suspiciousEnterViewModel) {
        super(1);
        this.viewModel = suspiciousEnterViewModel;
    }

    public final void postError(AuthError authError) {
        Intrinsics.checkNotNullParameter(authError, "it");
        this.viewModel.getErrorData().postValue(authError);
    }

    @Override
    public Object invoke(Object obj) {
        postError((AuthError) obj);
        return Unit.INSTANCE;
    }
}
