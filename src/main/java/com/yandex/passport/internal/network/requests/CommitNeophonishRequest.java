/*
 * Kotlin lambda that fills a FormRequestBuilder for committing a neophonish account completion. It
 * sets the path and two headers, then adds the track, login, password and name form fields. The
 * single language value is sent twice, once as the accept-language header and once as the
 * display_language field.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommitNeophonishRequest extends Lambda implements Function1 {
    public final String firstName;
    public final String language;
    public final String lastName;
    public final String login;
    public final String oauthToken;
    public final String password;
    public final String trackId;

    /**
     * The argument order (language, token, track, login, password, first name, last name) differs
     * from the field declaration order, so callers must follow this signature.
     */
    public CommitNeophonishRequest(String language, String oauthToken, String trackId, String login, String password, String firstName, String lastName) {
        super(1);
        this.language = language;
        this.oauthToken = oauthToken;
        this.trackId = trackId;
        this.login = login;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/bundle/complete/commit_neophonish/");
        builder.addHeader("Ya-Client-Accept-Language", this.language);
        // The token gets the OAuth scheme word and a space in front, e.g. token abc becomes "OAuth
        // abc".
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + this.oauthToken);
        builder.addFormField("track_id", this.trackId);
        builder.addFormField("display_language", this.language);
        builder.addFormField("login", this.login);
        builder.addFormField("password", this.password);
        builder.addFormField("firstname", this.firstName);
        builder.addFormField("lastname", this.lastName);
    }

    @Override
    public Object invoke(Object o) {
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
