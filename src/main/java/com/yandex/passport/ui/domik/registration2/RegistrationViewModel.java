/*
 * View model for the registration credentials step, exposing a login validation helper and a
 * registration loader. Both are registered as interactions with the base view model in the
 * constructor. The loader reports success through a RegistrationSuccessListener that reports the
 * step and routes onward.
 */
package com.yandex.passport.ui.domik.registration2;

import androidx.annotation.NonNull;

import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.BaseCredentialsFragment;
import com.yandex.passport.a.validation.LoginValidationViewModel;
import com.yandex.passport.a.validation.RegisterTrackViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class RegistrationViewModel extends BaseDomikViewModel implements BaseCredentialsFragment.CredentialsViewModelProvider {

    @NonNull
    public final LoginValidationViewModel passwordCreationHelper;

    @NonNull
    public final RegisterTrackViewModel registrationLoader;

    public RegistrationViewModel(@NonNull LoginController loginController, @NonNull EnvironmentUrlProviders environmentUrlProviders, @NonNull DomikRouter domikRouter, @NonNull DomikStatefulReporter statefulReporter) {
        // addInteraction returns its argument registered with this view model, hence the cast back
        // to the concrete type.
        passwordCreationHelper = (LoginValidationViewModel) addInteraction(new LoginValidationViewModel(environmentUrlProviders));
        RegistrationSuccessListener listener = new RegistrationSuccessListener(this, statefulReporter, domikRouter);
        // errorMapper comes from the base class and must already be set when the loader is created
        // here.
        registrationLoader = (RegisterTrackViewModel) addInteraction(new RegisterTrackViewModel(loginController, errorMapper, listener));
    }

    @Override
    @NonNull
    public LoginValidationViewModel getLoginValidationViewModel() {
        return this.passwordCreationHelper;
    }
}
