/*
 * Kotlin lambda that fills a FormRequestBuilder to exchange a track id, together with client
 * credentials, at the forward-by-track exchange path. Extra parameters are added first, then the
 * client id, the secret and the track id. The Object overload casts its argument and returns Unit
 * for Function1 callers.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForwardByTrackExchangeRequest extends Lambda implements Function1 {
    public final String clientId;
    public final String clientSecret;
    public final Map extraParams;
    public final String trackId;

    /**
     * The extras map is the first constructor argument, unlike its place among the fields.
     */
    public ForwardByTrackExchangeRequest(Map extraParams, String clientId, String clientSecret, String trackId) {
        super(1);
        this.extraParams = extraParams;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.trackId = trackId;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/bundle/auth/forward_by_track/exchange");
        builder.addFormFieldMap(this.extraParams);
        builder.addFormField("client_id", this.clientId);
        builder.addFormField("client_secret", this.clientSecret);
        builder.addFormField("track_id", this.trackId);
    }

    @Override
    public Object invoke(Object o) {
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
