/*
 * Turns the outcomes of a password-plus-captcha authorization into screen effects. Success either
 * finishes the auth track with a result, or records the totpRequired stage and shows the login
 * router's main screen. A captcha demand posts a new captcha URL to the view model, and a failure
 * posts the error and reports it. Screen effects go through CaptchaViewModel LiveData with
 * postValue, which may be called from any thread.
 */
package com.yandex.passport.captcha;

import com.yandex.passport.analytics.TotpStage;
import androidx.annotation.NonNull;

import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthScreenRouter;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.a.validation.PasswordAuthorizeHandler;

public class CaptchaCallbacks implements PasswordAuthorizeHandler.PasswordAuthorizeListener {
    public final CaptchaViewModel viewModel;

    public final DomikStatefulReporter statefulReporter;

    public final DomikRouter authRouter;

    public final AuthScreenRouter loginRouter;

    public final EventReporter errorRouter;

    public CaptchaCallbacks(
        CaptchaViewModel viewModel,
        DomikStatefulReporter statefulReporter,
        DomikRouter authRouter,
        AuthScreenRouter loginRouter,
        EventReporter errorRouter
    ) {
        this.viewModel = viewModel;
        this.statefulReporter = statefulReporter;
        this.authRouter = authRouter;
        this.loginRouter = loginRouter;
        this.errorRouter = errorRouter;
    }

    @Override
    public void onAuthorizedWithResult(@NonNull AuthTrack authTrack,
                                       @NonNull DomikResult successResult) {
        // Records the authSuccess stage before the domik router receives the track and its result.
        statefulReporter.onScreenSuccess(TotpStage.authSuccess);
        authRouter.finishAuthTrack(authTrack, successResult);
    }

    @Override
    public void onAuthorizeWithPassword(@NonNull AuthTrack authTrack, @NonNull String captchaUrl, boolean wrongCaptcha) {
        // The captcha.required error is posted only when wrongCaptcha is false. Either way the URL
        // goes to errorMessage, which CaptchaFragment observes in order to reload the image.
        if (!wrongCaptcha) {
            viewModel.getErrorCodeEvent().postValue(
                new AuthError("captcha.required", null, 2, null));
        }
        viewModel.errorMessage.postValue(captchaUrl);
    }

    @Override
    public void onAuthorized(@NonNull AuthTrack authTrack) {
        statefulReporter.onScreenSuccess(TotpStage.totpRequired);
        loginRouter.showMainScreen(authTrack);
    }

    @Override
    public void onAuthorizeFailed(@NonNull AuthTrack authTrack, @NonNull AuthError authError) {
        // A failure reaches both the screen, as an error event, and the event reporter.
        viewModel.getErrorCodeEvent().postValue(authError);
        errorRouter.reportError(authError);
    }
}
