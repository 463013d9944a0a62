/*
 * Fills a form request for /1/revoke_token: the analytical data first, then the client id and
 * secret, then the master token under the access_token field. No authorization header is added;
 * the client id and secret travel in the form instead.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Revokes a master token.
 */
public final class ClientTokenRequest extends Lambda implements Function1 {
    public final Map<String, String> analyticalData;
    public final String clientId;
    public final String clientSecret;
    public final String masterTokenValue;

    public ClientTokenRequest(Map<String, String> analyticalData, String clientId, String clientSecret, String masterTokenValue) {
        super(1);
        this.analyticalData = analyticalData;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.masterTokenValue = masterTokenValue;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/revoke_token");
        builder.addFormFields(analyticalData);
        builder.addFormField("client_id", clientId);
        builder.addFormField("client_secret", clientSecret);
        // The master token value is sent under the field name access_token, not in a header.
        builder.addFormField("access_token", masterTokenValue);
    }

    @Override
    public Object invoke(Object obj) {
        // Requires a FormRequestBuilder and returns Unit after filling it.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
