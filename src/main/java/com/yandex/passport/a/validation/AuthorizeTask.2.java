package com.yandex.passport.a.validation;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AuthorizeTask implements Runnable {
    public final AuthorizeHandler handler;
    public final AuthTrack track;

    public AuthorizeTask(AuthorizeHandler authorizeHandler, AuthTrack authTrack) {
        this.handler = authorizeHandler;
        this.track = authTrack;
    }

    @Override
    public final void run() {
        try {
            // A missing environment or track id throws here and goes to onFailure like a server
            // failure.
            DomikResult domikResult = this.handler.loginHelper.authorizeBySms(this.track.requireEnvironment(), this.track.requireTrackId());
            this.handler.isLoading.postValue(Boolean.valueOf(false));
            // If onSuccess throws, the catch clears loading again and calls onFailure. onFailure
            // must be non-null, since it is called without a check.
            this.handler.onSuccess.invoke(this.track, domikResult);
        } catch (Throwable e) {
            this.handler.isLoading.postValue(Boolean.valueOf(false));
            Function1<AuthError, Unit> onFailure = this.handler.onFailure;
            AuthError error = this.handler.errors.exceptionToErrorCode(e);
            onFailure.invoke(error);
        }
    }
}
