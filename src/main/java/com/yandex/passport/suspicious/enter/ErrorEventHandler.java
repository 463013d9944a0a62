/*
 * Adapts a one-argument Kotlin function that posts an AuthError to the view model's error data,
 * where SuspiciousEnterFragment observes it and may open the router. It also passes the error to
 * the view model's event reporter; ErrorHandler does the posting without the reporting.
 */
package com.yandex.passport.suspicious.enter;

import com.yandex.passport.internal.ui.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorEventHandler extends Lambda implements Function1 {
    public final SuspiciousEnterViewModel viewModel;

    public ErrorEventHandler(SuspiciousEnterViewModel suspiciousEnterViewModel) {
        super(1);
        this.viewModel = suspiciousEnterViewModel;
    }

    public final void onError(AuthError authError) {
        Intrinsics.checkNotNullParameter(authError, "eventError");
        this.viewModel.getErrorData().postValue(authError);
        SuspiciousEnterViewModel.access$getEventReporter$p(this.viewModel).reportError(authError);
    }

    @Override
    public Object invoke(Object obj) {
        onError((AuthError) obj);
        return Unit.INSTANCE;
    }
}
