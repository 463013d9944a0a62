/*
 * Password screen logic that reacts to two sign-in outcomes on top of the shared password
 * presenter contract. A password error is published as an event for the screen to observe and
 * render. A captcha demand is recorded as a step outcome in the stateful reporter, after which the
 * flow moves to the captcha screen.
 */
package com.yandex.passport.password;

import com.yandex.passport.analytics.AuthOutcomeStage;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthScreenRouter;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.a.u.i.smartlock.PasswordPresenterContract;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class PasswordView extends PasswordPresenterContract {

    /**
     * All collaborators are handed to the base contract unchanged; this class keeps no state of
     * its own.
     */
    public PasswordView(LoginController loginController, EventReporter eventReporter, EnvironmentUrlProviders environmentUrlProviders, ExperimentsSchema experimentsSchema, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties, DomikStatefulReporter domikStatefulReporter, DomikRouter domikRouter, RegistrationRouter registrationRouter, AuthScreenRouter authScreenRouter) {
        super(loginController, eventReporter, environmentUrlProviders, experimentsSchema, appContextHelper, clientStorage, accountsProperties, domikStatefulReporter, domikRouter, registrationRouter, authScreenRouter);
    }

    @Override
    public void onPasswordAuthError(AuthTrack authTrack, AuthError authError){
        // Posting the error leaves display to whatever observes the error event instead of
        // navigating away.
        getErrorCodeEvent().postValue(authError);
    }

    @Override
    public void onCaptchaRequired(AuthTrack authTrack, String captchaUrl, boolean shouldShowHint){
        // The outcome is reported before routing so it is recorded for the screen being left.
        getStatefulReporter().onScreenSuccess(AuthOutcomeStage.captchaRequired);
        getAuthRouter().showCaptchaScreen(authTrack, captchaUrl);
    }
}
