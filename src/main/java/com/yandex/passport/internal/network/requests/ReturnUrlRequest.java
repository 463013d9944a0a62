/*
 * Builds the request that makes a track for a web sign-in. applyTo appends the track_by_token
 * path, authorizes through a header built from the master token, and sends the return url and
 * track id. invoke runs applyTo on its builder.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Makes a track for a web sign-in with the account, returning to the url.
 */
public final class ReturnUrlRequest extends Lambda implements Function1 {
    public final String masterTokenValue;
    public final String returnUrl;
    public final String trackId;

    public ReturnUrlRequest(String masterTokenValue, String returnUrl, String trackId) {
        super(1);
        this.masterTokenValue = masterTokenValue;
        this.returnUrl = returnUrl;
        this.trackId = trackId;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/auth/track_by_token/");
        // Authorization goes in a header as OAuth, a space and the token.
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        // returnUrl is sent under the retpath name.
        builder.addFormField("retpath", returnUrl);
        builder.addFormField("track_id", trackId);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
