/*
 * Presenter for the auth-by-SMS screen. When the phone is confirmed, it reports that stage and
 * passes the track to an AuthorizeHandler. On success, the handler calls back to log auth success
 * and have the router finish the auth track; on failure, the error is posted to the error-code
 * event. The constructor builds the handler from the login helper, the inherited error mapper and
 * two callback objects, and registers it as a canceller.
 */
package com.yandex.passport.ui.domik.authbysms;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.a.validation.AuthorizeHandler;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.analytics.SmsSendingStage;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.internal.ui.domik.BaseTrackViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AuthBySmsPresenter extends BaseTrackViewModel<AuthTrack> {
    public final DomikRouter domikRouter;
    public final DomikStatefulReporter statefulReporter;
    /**
     * Set once in the constructor; this is the only path into authorization.
     */
    public final AuthorizeHandler authController;

    @Override
    public void onPhoneConfirmed(AuthTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        this.statefulReporter.onScreenSuccess(SmsSendingStage.phoneIsConfirmed);
        this.authController.authorizeTrack(track);
    }

    /**
     * Reached from AuthSuccessFunction through callOnSuccessAuth, since it is private. The success
     * stage is logged before routing ends the track.
     */
    private final void onSuccessAuth(AuthTrack track, DomikResult result) {
        this.statefulReporter.onScreenSuccess(SmsSendingStage.authSuccessBySms);
        this.domikRouter.finishAuthTrack(track, result);
    }

    @Override
    public boolean getAutoLogin() {
        return true;
    }

    public AuthBySmsPresenter(EnvironmentUrlProviders clientChooser, LoginController loginHelper, DomikRouter domikRouter, AppContextHelper contextUtils, DomikStatefulReporter statefulReporter) {
        super(clientChooser, contextUtils);
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        this.domikRouter = domikRouter;
        this.statefulReporter = statefulReporter;
        // Both callbacks capture this presenter while it is still being constructed. That works
        // because they only call back into it later, once authorization completes.
        AuthSuccessFunction successFunction = new AuthSuccessFunction(this);
        AuthErrorHandler errorHandler = new AuthErrorHandler(this);
        // errorMapper comes from the base class and must already be set by the super constructor;
        // the expression check throws if it is null.
        DomikErrors errors = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(errors, "errors");
        AuthorizeHandler handler = new AuthorizeHandler(loginHelper, errors, successFunction, errorHandler);
        // The handler is registered through addCanceller before it is stored as authController.
        this.addCanceller(handler);
        this.authController = handler;
    }

    // Lets AuthSuccessFunction reach the private success callback.
    public static final void callOnSuccessAuth(AuthBySmsPresenter presenter, AuthTrack track, DomikResult result) {
        presenter.onSuccessAuth(track, result);
    }
}
