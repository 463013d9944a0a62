/*
 * Fills a form request to /1/bundle/validate/login/ with the track id and the login; no token
 * header is sent.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Checks a login for a new account.
 */
public final class LoginTrackRequest extends Lambda implements Function1 {
    public final String trackId;
    public final String login;

    public LoginTrackRequest(String trackId, String login) {
        super(1);
        this.trackId = trackId;
        this.login = login;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/validate/login/");
        builder.addFormField("track_id", trackId);
        builder.addFormField("login", login);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder, and returns Unit
        // after filling it.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
