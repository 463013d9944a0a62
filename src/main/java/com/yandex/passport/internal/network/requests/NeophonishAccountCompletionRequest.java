package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Completes a phone account with a password.
 */
public final class NeophonishAccountCompletionRequest extends Lambda implements Function1 {
    public final String language;
    public final String masterTokenValue;
    public final String trackId;
    public final String password;
    public final String firstName;
    public final String lastName;

    public NeophonishAccountCompletionRequest(String language, String masterTokenValue, String trackId, String password, String firstName, String lastName) {
        super(1);
        this.language = language;
        this.masterTokenValue = masterTokenValue;
        this.trackId = trackId;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/complete/commit_neophonish/");
        builder.addFormField("display_language", language);
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        builder.addFormField("track_id", trackId);
        builder.addFormField("password", password);
        builder.addFormField("firstname", firstName);
        builder.addFormField("lastname", lastName);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
