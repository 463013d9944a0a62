/*
 * Relays each password-authorization outcome from PasswordAuthorizeHandler to the shared presenter
 * and its routers. A full success is reported and the track is finished with the result. A captcha
 * requirement is passed back to the presenter. The bare-track success is reported as a
 * TOTP-required stage and the track is shown again. Failures are split by the presenter's error
 * mapper between a UI error event and the presenter's own password-error handling, and every
 * failure is also sent to the event reporter.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.analytics.AuthErrorStage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.a.validation.PasswordAuthorizeHandler;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResultListener implements PasswordAuthorizeHandler.PasswordAuthorizeListener {

    /**
     * Supplies the stateful reporter, routers, error mapper and error event used by every callback
     * below.
     */
    public final PasswordPresenterContract presenter;
    public final EventReporter reporter;

    public AuthResultListener(PasswordPresenterContract passwordPresenterContract, EventReporter eventReporter) {
        this.presenter = passwordPresenterContract;
        this.reporter = eventReporter;
    }

    @Override
    public void onAuthorizedWithResult(AuthTrack authTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        this.presenter.getStatefulReporter().onScreenSuccess(AuthErrorStage.authSuccess);
        this.presenter.domikRouter.finishAuthTrack(authTrack, domikResult);
    }

    @Override
    public void onAuthorizeWithPassword(AuthTrack authTrack, String captchaUrl, boolean captchaShown) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        Intrinsics.checkNotNullParameter(captchaUrl, "captchaUrl");
        this.presenter.onCaptchaRequired(authTrack, captchaUrl, captchaShown);
    }

    @Override
    public void onAuthorized(AuthTrack authTrack) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        // This success path carries no result, so the stage recorded is totpRequired rather than
        // authSuccess.
        this.presenter.getStatefulReporter().onScreenSuccess(AuthErrorStage.totpRequired);
        this.presenter.getAuthRouter().showAuthTrack(authTrack);
    }

    @Override
    public void onAuthorizeFailed(AuthTrack authTrack, AuthError eventError) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        Intrinsics.checkNotNullParameter(eventError, "errorCode");
        String errorCode = eventError.getErrorCode();
        // Codes the mapper treats as a displayable message or as fatal go to the error event; any
        // other code, for example one neither check accepts, falls through to onPasswordAuthError.
        if (this.presenter.errorMapper.isErrorMessage(errorCode) || this.presenter.errorMapper.isFatal(errorCode)) {
            this.presenter.getErrorCodeEvent().postValue(eventError);
        } else {
            this.presenter.onPasswordAuthError(authTrack, eventError);
        }
        // Runs after either branch, so each failure is reported exactly once whichever way it was
        // routed.
        this.reporter.reportError(eventError);
    }
}
