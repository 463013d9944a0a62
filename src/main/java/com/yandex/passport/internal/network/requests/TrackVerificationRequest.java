/*
 * Builds the request that confirms a phone code in a track. applyTo appends the confirm commit
 * path and adds the sms flag, track id and code. invoke applies this to its builder.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Checks the code sent to a phone.
 */
public final class TrackVerificationRequest extends Lambda implements Function1 {
    /**
     * Sent under auth_by_sms as true or false text.
     */
    public final boolean source;
    public final String trackId;
    public final String code;

    public TrackVerificationRequest(boolean source, String trackId, String code) {
        super(1);
        this.source = source;
        this.trackId = trackId;
        this.code = code;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/phone/confirm/commit/");
        // String.valueOf turns the boolean into true or false for the form.
        builder.addFormField("auth_by_sms", String.valueOf(source));
        builder.addFormField("track_id", trackId);
        builder.addFormField("code", code);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
