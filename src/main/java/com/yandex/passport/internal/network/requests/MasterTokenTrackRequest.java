/*
 * Fills a form request to the forward_by_track approve path, with the track id as the only field
 * and the master token in the OAuth header.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Approves the sign-in waiting in a track with the account.
 */
public final class MasterTokenTrackRequest extends Lambda implements Function1 {
    public final String masterTokenValue;
    public final String trackId;

    public MasterTokenTrackRequest(String masterTokenValue, String trackId) {
        super(1);
        this.masterTokenValue = masterTokenValue;
        this.trackId = trackId;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/auth/forward_by_track/approve/");
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        // The track id names the waiting sign-in; the token in the header names the account that
        // approves it.
        builder.addFormField("track_id", trackId);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
