/*
 * Runs the background work for two view models, and the constructor used picks the mode: each
 * constructor leaves the other owner null. With an AuthRouter it fetches a suggested language,
 * starts the track through the router's LoginController and hands the result or error back to the
 * router's dispatch methods, then clears the router's loading flag in a finally block. With an
 * AuthorizeHandler it signs in with an SMS code instead and reports to the handler's onSuccess or
 * onFailure.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.Environment;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.parcelable.AuthorizationStartResult;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.flow.DomikResult;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizeTask implements Runnable {

    public final AuthRouter router;
    public final AuthTrack track;
    public final String trackId;
    /** Set for the sign-in by SMS code of AuthorizeHandler, which replaces the router's job. */
    public final AuthorizeHandler handler;

    @Override
    public final void run() {
        if (handler != null) {
            authorizeBySms();
            return;
        }
        try {
            Environment environment = track.getEnvironment();
            ApiBackend client = router.clientChooser.requireBackendConfig(environment);
            // The language is fetched with the track's current id. It is passed to startTrack and
            // then stored on the track with withLanguage, where dispatchResult reads it back as
            // the suggested language.
            String fetchedSuggestedLanguage = client.fetchSuggestedLanguage(track.getTrackId());
            LoginController loginController = router.loginHelper;
            String login = track.getLogin();
            // The application package name and version come from the global DaggerWrapper
            // component on each run.
            AuthorizationStartResult authorizationStartResult = loginController.startTrack(environment, login, false, false, fetchedSuggestedLanguage, DaggerWrapper.getComponent().getAccountsProperties().getApplicationPackageName(), DaggerWrapper.getComponent().getAccountsProperties().getApplicationVersion(), this.trackId);
            Intrinsics.checkNotNullExpressionValue(authorizationStartResult, "loginHelper.startAuthori…TrackId\n                )");
            AuthRouter.dispatchResult(router, track.withLanguage(fetchedSuggestedLanguage), authorizationStartResult);
        } catch (Exception e) {
            // Any Exception from the backend lookup, the language fetch or startTrack lands here
            // with the original track, which has no language set.
            AuthRouter.dispatchError(router, track, e);
        } finally {
            // Runs after either dispatch call, and also when a non-Exception throwable escapes, so
            // loading is cleared in every outcome.
            router.isLoading.postValue(false);
        }
    }

    public AuthorizeTask(AuthRouter authRouter, AuthTrack authTrack, String str) {
        this.router = authRouter;
        this.track = authTrack;
        this.trackId = str;
        this.handler = null;
    }

    public AuthorizeTask(AuthorizeHandler authorizeHandler, AuthTrack authTrack) {
        this.router = null;
        this.handler = authorizeHandler;
        this.track = authTrack;
        this.trackId = null;
    }

    /**
     * Catches Throwable, so anything thrown, including by requireEnvironment or requireTrackId,
     * becomes an onFailure with a mapped error code. Loading is cleared before the callback in
     * both branches.
     */
    private void authorizeBySms() {
        try {
            DomikResult domikResult = this.handler.loginHelper.loginWithSmsCode(this.track.requireEnvironment(), this.track.requireTrackId());
            this.handler.isLoading.postValue(Boolean.valueOf(false));
            this.handler.onSuccess.invoke(this.track, domikResult);
        } catch (Throwable e) {
            this.handler.isLoading.postValue(Boolean.valueOf(false));
            this.handler.onFailure.invoke(this.handler.errors.exceptionToErrorCode(e));
        }
    }
}
