/*
 * Describes the anonymized user info request: it holds a token, client id and redirect URI, and
 * when called as a Function1 on a UrlRequestBuilder it appends the path, sets a consumer OAuth
 * header and adds both client values as query parameters.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.UrlRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnonymizedUserInfoRequest extends Lambda implements Function1 {
    public final String accessToken;
    public final String clientId;
    public final String redirectUri;

    public AnonymizedUserInfoRequest(String accessToken, String clientId, String redirectUri) {
        super(1);
        this.accessToken = accessToken;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }

    public final void applyTo(UrlRequestBuilder builder) {
        // path, then the authorization header from scheme and token
        builder.appendPath("/1/user_info/anonymized");
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + accessToken);
        // Client id and redirect URI pass straight through as query parameters, with no null or
        // empty check here.
        builder.addQueryParameter("client_id", clientId);
        builder.addQueryParameter("redirect_uri", redirectUri);
    }

    /**
     * Casts the erased argument to UrlRequestBuilder and returns Unit, since all output goes into
     * the builder.
     */
    @Override
    public Object invoke(Object obj) {
        applyTo((UrlRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
