/*
 * Serves as the error callback that LoginViewModel passes to its AuthHandler. On each call it
 * posts the AuthError to the view model's error LiveData and then reports it through the
 * EventReporter.
 */
package com.yandex.passport.suspicious.login;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.ui.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthErrorCallback extends Lambda implements Function1 {
    public final LoginViewModel loginViewModel;
    public final EventReporter eventReporter;

    public final void onAuthError(AuthError eventError) {
        Intrinsics.checkNotNullParameter(eventError, "eventError");
        this.loginViewModel.getErrorData().postValue(eventError);
        this.eventReporter.reportError(eventError);
    }

    @Override
    public Object invoke(Object eventError) {
        onAuthError((AuthError) eventError);
        return Unit.INSTANCE;
    }

    public AuthErrorCallback(LoginViewModel loginViewModel, EventReporter eventReporter) {
        // The arity 1 matches Function1.
        super(1);
        this.loginViewModel = loginViewModel;
        this.eventReporter = eventReporter;
    }
}
