/*
 * Fills a form request to /1/bundle/auth/oauth/code_for_am/ from raw cookies and their host, with
 * the master client id and secret; no token header is sent.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Exchanges the session cookies of a host for an authorization code.
 */
public final class HostCookiesRequest extends Lambda implements Function1 {
    public final String cookies;
    public final String host;
    public final String masterClientId;
    public final String masterClientSecret;

    public HostCookiesRequest(String cookies, String host, String masterClientId, String masterClientSecret) {
        super(1);
        this.cookies = cookies;
        this.host = host;
        this.masterClientId = masterClientId;
        this.masterClientSecret = masterClientSecret;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/auth/oauth/code_for_am/");
        // The cookies string goes as one field, as given; nothing here splits or checks it.
        builder.addFormField("cookies", cookies);
        builder.addFormField("host", host);
        builder.addFormField("client_id", masterClientId);
        builder.addFormField("client_secret", masterClientSecret);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
