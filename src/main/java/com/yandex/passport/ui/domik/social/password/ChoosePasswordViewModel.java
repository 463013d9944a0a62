/*
 * Owns the RegistrationManager for the choose-password screen and the ChoosePasswordCallback that
 * receives its results. The callback is built first, from this view model, the reporter and the
 * router. It is then handed to the manager, which is registered as an interaction of the base view
 * model.
 */
package com.yandex.passport.ui.domik.social.password;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.a.validation.RegistrationManager;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;

public final class ChoosePasswordViewModel extends BaseDomikViewModel {

    public final RegistrationManager registrationManager;
    public final ChoosePasswordCallback callback;

    public ChoosePasswordViewModel(LoginController loginController,
                                   EnvironmentUrlProviders clientChooser,
                                   DomikFlowViewModel socialRegRouter,
                                   DomikStatefulReporter statefulReporter) {
        super();
        // The callback receives this before registrationManager is assigned. It uses the view
        // model only when the manager reports back.
        callback = new ChoosePasswordCallback(
                this,
                statefulReporter,
                socialRegRouter
        );
        RegistrationManager manager = new RegistrationManager(loginController, clientChooser, callback);
        addInteraction(manager);
        registrationManager = manager;
    }

    // Lets the callback reach the protected errors field.
    public static final DomikErrors errorsOf(ChoosePasswordViewModel viewModel) {
        return viewModel.errorMapper;
    }

    /**
     * Read by the fragment's submitPassword to start the registration.
     */
    public final RegistrationManager getRegistrationManager() {
        return registrationManager;
    }
}
