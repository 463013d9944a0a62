/*
 * Kotlin lambda that fills a FormRequestBuilder to query the magic link status of one track; the
 * request carries only the path and the track_id field, with no extra parameters or headers.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MagicLinkStatusRequest extends Lambda implements Function1 {
    public final String trackId;

    public MagicLinkStatusRequest(String trackId) {
        super(1);
        this.trackId = trackId;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/bundle/mobile/magic_link/status/");
        builder.addFormField("track_id", this.trackId);
    }

    @Override
    public Object invoke(Object o) {
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
