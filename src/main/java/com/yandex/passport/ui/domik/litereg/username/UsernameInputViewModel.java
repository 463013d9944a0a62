/*
 * Holds the logic for the lite-registration name step. The constructor builds a
 * RegisterLiteViewModel wired to success and error callbacks that call back into this instance,
 * and passes it to addCanceller. submitNames rejects an empty first or last name with an error
 * event. Otherwise it records the stage and asks the router to retry registration with the track
 * returned by withName. register starts registration with the track exactly as given.
 */
package com.yandex.passport.ui.domik.litereg.username;

import com.yandex.passport.analytics.UsernameInputStage;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.a.validation.RegisterLiteViewModel;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.u.i.domik.liteRegistration.ProfileViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.jvm.internal.Intrinsics;

public final class UsernameInputViewModel extends BaseDomikViewModel {
    public final ProfileViewModel liteRegRouter;
    public final RegisterLiteViewModel registrationController;
    public final DomikStatefulReporter statefulReporter;

    public UsernameInputViewModel(LoginController loginController, ProfileViewModel profileViewModel, DomikStatefulReporter domikStatefulReporter) {
        Intrinsics.checkNotNullParameter(loginController, "loginHelper");
        Intrinsics.checkNotNullParameter(profileViewModel, "liteRegRouter");
        Intrinsics.checkNotNullParameter(domikStatefulReporter, "statefulReporter");
        this.liteRegRouter = profileViewModel;
        this.statefulReporter = domikStatefulReporter;
        // The success callback reads liteRegRouter and statefulReporter, and the error callback
        // reads the base error mapper. All of these are set before the controller exists.
        RegisterLiteViewModel registerLiteViewModel = new RegisterLiteViewModel(loginController, new RegSuccessAction(this), new RegErrorAction(this));
        addCanceller(registerLiteViewModel);
        this.registrationController = registerLiteViewModel;
    }

    public final void register(LiteTrack liteTrack) {
        Intrinsics.checkNotNullParameter(liteTrack, "track");
        this.registrationController.registerLite(liteTrack);
    }

    public final void submitNames(LiteTrack liteTrack, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(liteTrack, "track");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        // First name is checked before last name, so with both empty only first_name.empty is
        // posted. A name of only spaces passes, because only length zero counts as empty.
        if (firstName.length() == 0) {
            getErrorCodeEvent().postValue(new AuthError("first_name.empty", null, 2, null));
        } else if (lastName.length() == 0) {
            getErrorCodeEvent().postValue(new AuthError("last_name.empty", null, 2, null));
        } else {
            // The stage is recorded before registration starts, so it is logged even if
            // registration later fails.
            this.statefulReporter.onScreenSuccess(UsernameInputStage.usernameInput);
            this.liteRegRouter.retryRegistration(liteTrack.withName(firstName, lastName), this.registrationController);
        }
    }

    /**
     * These accessors let RegSuccessAction and RegErrorAction reach the reporter, the error mapper
     * and the router.
     */
    public static final DomikStatefulReporter statefulReporterOf(UsernameInputViewModel usernameInputViewModel) {
        return usernameInputViewModel.statefulReporter;
    }

    public static final DomikErrors errorsOf(UsernameInputViewModel usernameInputViewModel) {
        return usernameInputViewModel.errorMapper;
    }

    public static final ProfileViewModel liteRegRouterOf(UsernameInputViewModel usernameInputViewModel) {
        return usernameInputViewModel.liteRegRouter;
    }
}
