/*
 * Runs the lite-registration request for the password screen through a single
 * RegisterLiteViewModel interaction. Both submit methods call registerLite, one with a password
 * added to the track and one with the track as it is. A success goes to PasswordSuccessHandler,
 * and a failure becomes an error code through PasswordErrorHandler.
 */
package com.yandex.passport.a.u.i.domik.choosePassword;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.u.i.domik.liteRegistration.ProfileViewModel;
import com.yandex.passport.a.validation.RegisterLiteViewModel;

public final class LiteRegViewModel extends BaseDomikViewModel {
    public final RegisterLiteViewModel interaction;

    public LiteRegViewModel(LoginController loginController, ProfileViewModel profileViewModel, DomikStatefulReporter domikStatefulReporter) {
        super();
        // The error handler receives this view model while it is still being constructed, which is
        // harmless because it reads errorMapper only later, when an error arrives.
        RegisterLiteViewModel registerLiteInteraction = new RegisterLiteViewModel(loginController, new PasswordSuccessHandler(domikStatefulReporter, profileViewModel), new PasswordErrorHandler(this));
        addInteraction(registerLiteInteraction);
        this.interaction = registerLiteInteraction;
    }

    public static final DomikErrors getSharedState(LiteRegViewModel viewModel) {
        return viewModel.errorMapper;
    }

    public final void submitPassword(LiteTrack liteTrack, String str) {
        this.interaction.registerLite(liteTrack.withPassword(str));
    }

    public final void submitTrack(LiteTrack liteTrack) {
        this.interaction.registerLite(liteTrack);
    }
}
