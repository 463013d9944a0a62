/*
 * Builds a request to the mobile by_track path carrying only the track id; applyTo writes the path
 * and field, and invoke runs applyTo on the builder passed in.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks how a registration in the track ended.
 */
public final class TrackStatusRequest extends Lambda implements Function1 {
    public final String trackId;

    public TrackStatusRequest(String trackId) {
        super(1);
        this.trackId = trackId;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/mobile/auth/by_track/");
        builder.addFormField("track_id", trackId);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to FormRequestBuilder; other types throw ClassCastException.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
