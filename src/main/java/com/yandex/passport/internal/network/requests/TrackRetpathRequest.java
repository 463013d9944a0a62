/*
 * Builds the request that sends a magic link for a track: applyTo appends the send path, then the
 * track id and retpath fields, and invoke runs applyTo on its builder.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sends a sign-in link to the account of the track.
 */
public final class TrackRetpathRequest extends Lambda implements Function1 {
    public final String trackId;
    public final String retpath;

    public TrackRetpathRequest(String trackId, String retpath) {
        super(1);
        this.trackId = trackId;
        this.retpath = retpath;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/mobile/magic_link/send/");
        builder.addFormField("track_id", trackId);
        // retpath is sent as is, with no check of its form here.
        builder.addFormField("retpath", retpath);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
