/*
 * Fills a token form request from the cookies of a host, with the analytical data, the master
 * client id and secret, and a fixed grant type of sessionid.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Exchanges the session cookies of a host for a master token.
 */
public final class CookieAuthRequest extends Lambda implements Function1 {
    public final String cookieProvider;
    public final String cookies;
    public final Map<String, String> analyticalData;
    public final String masterClientId;
    public final String masterClientSecret;
    public final String grantType;

    public CookieAuthRequest(String cookieProvider, String cookies, Map<String, String> analyticalData, String masterClientId, String masterClientSecret, String grantType) {
        super(1);
        this.cookieProvider = cookieProvider;
        this.cookies = cookies;
        this.analyticalData = analyticalData;
        this.masterClientId = masterClientId;
        this.masterClientSecret = masterClientSecret;
        this.grantType = grantType;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/token");
        builder.addFormField("host", cookieProvider);
        builder.addFormField("cookies", cookies);
        builder.addFormFields(analyticalData);
        builder.addFormField("client_id", masterClientId);
        builder.addFormField("client_secret", masterClientSecret);
        // The grantType argument is sent under the track_id field.
        builder.addFormField("track_id", grantType);
        // The grant_type field is always sessionid, whatever the constructor received.
        builder.addFormField("grant_type", "sessionid");
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
