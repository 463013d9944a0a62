/*
 * Kotlin lambda that fills a FormRequestBuilder to commit a magic link step of multi-step password
 * authentication. It sets the path and an OAuth consumer-authorization header built from the
 * stored token. It then adds the extra parameters and the track, language and secret fields.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PasswordMultiStepMagicLinkCommitRequest extends Lambda implements Function1 {
    public final String authorization;
    public final Map extraParams;
    public final String trackId;
    public final String language;
    public final String secret;

    public PasswordMultiStepMagicLinkCommitRequest(String authorization, Map extraParams, String trackId, String language, String secret) {
        super(1);
        this.authorization = authorization;
        this.extraParams = extraParams;
        this.trackId = trackId;
        this.language = language;
        this.secret = secret;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/bundle/auth/password/multi_step/magic_link/commit/");
        // The header value is the word OAuth, a space, then the token; a null token would be
        // joined in as the text null.
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + this.authorization);
        builder.addFormFieldMap(this.extraParams);
        builder.addFormField("track_id", this.trackId);
        builder.addFormField("language", this.language);
        builder.addFormField("secret", this.secret);
    }

    @Override
    public Object invoke(Object o) {
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
