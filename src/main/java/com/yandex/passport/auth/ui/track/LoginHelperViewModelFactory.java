/*
 * Supplies AuthByTrackViewModel instances. Each call fetches the process-wide dependency component
 * from DaggerWrapper, takes its login controller and builds a fresh view model around it. The
 * factory keeps no state, so the single INSTANCE can be shared.
 */
package com.yandex.passport.auth.ui.track;

import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.di.DaggerWrapper;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class LoginHelperViewModelFactory<V> implements Callable<AuthByTrackViewModel> {
    public static final LoginHelperViewModelFactory INSTANCE = new LoginHelperViewModelFactory<>();

    @Override
    public final AuthByTrackViewModel call() {
        // Looked up on every call rather than cached, so each view model gets the controller the
        // component holds at that moment.
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkExpressionValueIsNotNull(component, "DaggerWrapper.getPassportProcessGlobalComponent()");
        LoginController loginHelper = component.getLoginController();
        Intrinsics.checkExpressionValueIsNotNull(loginHelper, "DaggerWrapper.getPasspor…alComponent().loginHelper");
        return new AuthByTrackViewModel(loginHelper);
    }
}
