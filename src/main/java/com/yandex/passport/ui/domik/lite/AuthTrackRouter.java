/*
 * Sends SMS authentication through the lite-registration track types. An incoming AuthTrack is
 * converted to a LiteTrack flagged as an auth flow and handed to the inherited smsProcessor. The
 * SMS step therefore receives the same LiteTrack type that the lite-registration screens use.
 * Every other presenter behaviour comes unchanged from PasswordPresenterContract, which receives
 * all constructor dependencies in the same order.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.AuthScreenRouter;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.a.u.i.smartlock.PasswordPresenterContract;

/**
 * Password presenter that overrides only startSmsAuth; the constructor just forwards every dependency
 * to the parent.
 */
public final class AuthTrackRouter extends PasswordPresenterContract {
    public AuthTrackRouter(LoginController loginHelper, EventReporter eventReporter,
                           EnvironmentUrlProviders clientChooser,
                           ExperimentsSchema experimentsSchema, AppContextHelper contextUtils,
                           ClientStorage analyticsHelper,
                           AccountsProperties properties,
                           DomikStatefulReporter statefulReporter, DomikRouter domikRouter, RegistrationRouter regRouter, AuthScreenRouter authRouter) {
        super(loginHelper, eventReporter, clientChooser, experimentsSchema, contextUtils, analyticsHelper, properties, statefulReporter, domikRouter, regRouter, authRouter);
    }

    /**
     * The conversion happens before processTrack, so smsProcessor receives a track whose auth-flow
     * flag is already set to true, and the original AuthTrack is never passed on.
     */
    @Override
    public void startSmsAuth(AuthTrack authTrack) {
        // The auth track is turned into a LiteTrack marked as auth flow before it goes to
        // smsProcessor.
        smsProcessor.processTrack(LiteTrack.Companion.from(authTrack).withAuthFlow(true));
    }
}
