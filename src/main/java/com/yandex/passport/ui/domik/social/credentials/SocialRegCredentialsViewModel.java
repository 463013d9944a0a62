/*
 * Holds the two interactions of the social credentials screen. One is login validation, which the
 * base credentials fragment reads through getLoginValidationViewModel. The other is a
 * RegistrationManager that completes social registration. The manager's results go to a
 * SocialRegCredentialsListener built from this view model, the reporter and the flow router.
 * Success and error handling therefore sit in the listener, which posts errors back into this view
 * model.
 */
package com.yandex.passport.ui.domik.social.credentials;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.a.validation.LoginValidationViewModel;
import com.yandex.passport.a.validation.RegistrationManager;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.BaseCredentialsFragment;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;

public class SocialRegCredentialsViewModel extends BaseDomikViewModel implements BaseCredentialsFragment.CredentialsViewModelProvider {
    @NonNull
    public final LoginValidationViewModel loginValidationInteraction;
    @NonNull
    public final RegistrationManager registrationManager;

    public SocialRegCredentialsViewModel(@NonNull EnvironmentUrlProviders clientChooser,
                                         @NonNull LoginController loginController,
                                         @NonNull DomikFlowViewModel socialRegRouter,
                                         @NonNull DomikStatefulReporter statefulReporter) {
        LoginValidationViewModel validation = new LoginValidationViewModel(clientChooser);
        // Each interaction is registered with the base view model before it is stored in its
        // field.
        addInteraction(validation);
        loginValidationInteraction = validation;
        // The listener gets this before registrationManager is assigned. It uses the view model
        // only later, when the manager calls back.
        SocialRegCredentialsListener listener = new SocialRegCredentialsListener(this, statefulReporter, socialRegRouter);
        RegistrationManager manager = new RegistrationManager(loginController, clientChooser, listener);
        addInteraction(manager);
        registrationManager = manager;
    }

    // Lets the listener reach the protected errors field.
    public static DomikErrors errorsOf(SocialRegCredentialsViewModel viewModel) {
        return viewModel.errorMapper;
    }

    @Override
    @NonNull
    public LoginValidationViewModel getLoginValidationViewModel() {
        return loginValidationInteraction;
    }
}
