/*
 * Builds the request that validates a phone number in a track: applyTo appends the validate path
 * and adds the track id and phone number, and invoke runs applyTo on the builder it is given.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Checks a phone number in a track.
 */
public final class TrackPhoneRequest extends Lambda implements Function1 {
    public final String trackId;
    public final String phoneNumber;

    public TrackPhoneRequest(String trackId, String phoneNumber) {
        super(1);
        this.trackId = trackId;
        this.phoneNumber = phoneNumber;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/phone/validate/");
        builder.addFormField("track_id", trackId);
        // phoneNumber is sent under phone_number.
        builder.addFormField("phone_number", phoneNumber);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
