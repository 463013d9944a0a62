/*
 * Builds the login suggest request for a track. applyTo appends the suggest path and sends five
 * form fields. invoke runs it on the given builder, which makes the object usable as a
 * one-argument function.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks logins to suggest for a new account.
 */
public final class TrackLanguageRequest extends Lambda implements Function1 {
    public final String trackId;
    public final String country;
    public final String language;
    public final String retpath;
    public final String authorizationToken;

    public TrackLanguageRequest(String trackId, String country, String language, String retpath, String authorizationToken) {
        super(1);
        this.trackId = trackId;
        this.country = country;
        this.language = language;
        this.retpath = retpath;
        this.authorizationToken = authorizationToken;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/suggest/login/");
        builder.addFormField("track_id", trackId);
        // country is sent under login, and below it retpath under firstname and authorizationToken
        // under lastname.
        builder.addFormField("login", country);
        builder.addFormField("language", language);
        builder.addFormField("firstname", retpath);
        builder.addFormField("lastname", authorizationToken);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a FormRequestBuilder or the cast throws.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
