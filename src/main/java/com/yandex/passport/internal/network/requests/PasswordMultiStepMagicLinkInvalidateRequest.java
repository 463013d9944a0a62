/*
 * Kotlin lambda that fills a FormRequestBuilder to invalidate a magic link in multi-step password
 * authentication. It sends the OAuth consumer-authorization header, the extra parameters and the
 * track id. It shares the header format and field order of the commit request but adds no language
 * or secret.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PasswordMultiStepMagicLinkInvalidateRequest extends Lambda implements Function1 {
    public final String authorization;
    public final Map extraParams;
    public final String trackId;

    public PasswordMultiStepMagicLinkInvalidateRequest(String authorization, Map extraParams, String trackId) {
        super(1);
        this.authorization = authorization;
        this.extraParams = extraParams;
        this.trackId = trackId;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/bundle/auth/password/multi_step/magic_link/invalidate/");
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + this.authorization);
        builder.addFormFieldMap(this.extraParams);
        builder.addFormField("track_id", this.trackId);
    }

    /**
     * Casts to FormRequestBuilder and returns Unit for callers of the erased Function1.
     */
    @Override
    public Object invoke(Object o) {
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
