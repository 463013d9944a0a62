/*
 * Receives the outcome of a TOTP login for the view model that owns it. On success it records the
 * auth-success stage and lets the domik router finish the auth track. On failure it posts the
 * error to the view model's error event and reports it through the event reporter.
 */
package com.yandex.passport.domik.totp;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AuthSuccessStage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.a.validation.TotpLoginAction;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class TotpAuthListener implements TotpLoginAction.Listener {

    public final TotpViewModel viewModel;
    public final DomikStatefulReporter statefulReporter;
    public final DomikRouter domikRouter;
    public final EventReporter loginErrorHandler;

    public TotpAuthListener(TotpViewModel viewModel,
                            DomikStatefulReporter statefulReporter,
                            DomikRouter domikRouter, EventReporter loginErrorHandler) {
        this.viewModel = viewModel;
        this.statefulReporter = statefulReporter;
        this.domikRouter = domikRouter;
        this.loginErrorHandler = loginErrorHandler;
    }

    @Override
    public void onSuccess(@NonNull AuthTrack track, @NonNull DomikResult result) {
        statefulReporter.onScreenSuccess(AuthSuccessStage.authSuccess);
        // Stage reporting comes before routing, so the success is recorded before the router
        // finishes the track.
        domikRouter.finishAuthTrack(track, result);
    }

    @Override
    public void onError(@NonNull AuthTrack track, @NonNull AuthError error) {
        // On failure the track is not used; only the error is posted to the screen's view model
        // and then reported.
        viewModel.getErrorCodeEvent().postValue(error);
        loginErrorHandler.reportError(error);
    }
}
