/*
 * Builds a form request for the code_for_am endpoint, sending client credentials in the form body;
 * called as a Function1, it fills the given FormRequestBuilder in place.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CodeForAmRequest extends Lambda implements Function1 {
    public final String accessToken;
    public final String clientId;
    public final String clientSecret;

    public CodeForAmRequest(String accessToken, String clientId, String clientSecret) {
        super(1);
        this.accessToken = accessToken;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public final void applyTo(FormRequestBuilder builder) {
        // path, then the authorization header from scheme and token
        builder.appendPath("/1/bundle/auth/oauth/code_for_am/");
        // Unlike the consumer-header requests, this one uses the standard Authorization header
        // with the OAuth scheme.
        builder.addHeader("Authorization", "OAuth " + accessToken);
        // Client id and secret go in the form body, not in the URL query.
        builder.addFormField("client_id", clientId);
        builder.addFormField("client_secret", clientSecret);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
