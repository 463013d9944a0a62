/*
 * Fills a form request that sends the phone code for a track: the track id and the code as fields,
 * with the master token in the OAuth header.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Confirms the code sent to bind a phone.
 */
public final class CodeConfirmationRequest extends Lambda implements Function1 {
    public final String masterTokenValue;
    public final String trackId;
    public final String code;

    public CodeConfirmationRequest(String masterTokenValue, String trackId, String code) {
        super(1);
        this.masterTokenValue = masterTokenValue;
        this.trackId = trackId;
        this.code = code;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/phone/bind/commit/");
        // A token value t becomes the header value "OAuth t".
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        builder.addFormField("track_id", trackId);
        builder.addFormField("code", code);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException if the argument is not a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
