/*
 * Holds the state behind the password-choosing step of registration. The constructor builds a
 * RegistrationResultListener and a RegisterTrackViewModel that reports to it, using the inherited
 * errorMapper. It registers that interaction with addInteraction. The fragment calls register on
 * the object returned by getLoginHelper. On a result, the listener reads the router and reporter
 * through the static accessors, logs success and finishes registration.
 */
package com.yandex.passport.internal.ui.domik.choosepassword;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.validation.RegisterTrackViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ChoosePasswordViewModel extends BaseDomikViewModel {

    public final DomikRouter domikRouter;
    public final DomikStatefulReporter statefulReporter;
    public final RegisterTrackViewModel.Listener registrationListener;
    public final RegisterTrackViewModel loginHelper;

    public ChoosePasswordViewModel(LoginController loginController,
            DomikRouter domikRouter, DomikStatefulReporter statefulReporter) {
        Intrinsics.checkNotNullParameter(loginController, "loginHelper");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        this.domikRouter = domikRouter;
        this.statefulReporter = statefulReporter;
        // Created first because the RegisterTrackViewModel constructor takes the listener.
        RegisterTrackViewModel.Listener listener = new RegistrationResultListener(this);
        this.registrationListener = listener;
        RegisterTrackViewModel registerInteraction = new RegisterTrackViewModel(loginController, this.errorMapper, listener);
        addInteraction(registerInteraction);
        this.loginHelper = registerInteraction;
    }

    /**
     * Static accessor used by RegistrationResultListener to reach the router.
     */
    public static final DomikRouter getDomikRouter(ChoosePasswordViewModel viewModel) {
        return viewModel.domikRouter;
    }

    public static final DomikStatefulReporter getStatefulReporter(ChoosePasswordViewModel viewModel) {
        return viewModel.statefulReporter;
    }

    public final RegisterTrackViewModel getLoginHelper() {
        return this.loginHelper;
    }

}
