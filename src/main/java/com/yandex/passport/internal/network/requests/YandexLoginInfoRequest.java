/*
 * Builds a URL request for login info, authorized with a consumer OAuth header, that asks for a
 * JWT reply through a fixed query parameter.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.UrlRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class YandexLoginInfoRequest extends Lambda implements Function1 {
    public final String accessToken;

    public YandexLoginInfoRequest(String accessToken) {
        super(1);
        this.accessToken = accessToken;
    }

    public final void applyTo(UrlRequestBuilder builder) {
        // path, then the authorization header from scheme and token
        builder.appendPath("/1/yandex_login/info");
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + accessToken);
        // The format is fixed here, and callers cannot choose another.
        builder.addQueryParameter("format", "jwt");
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((UrlRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
