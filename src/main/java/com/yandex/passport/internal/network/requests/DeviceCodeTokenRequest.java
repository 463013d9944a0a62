/*
 * Kotlin lambda that fills a FormRequestBuilder for exchanging a device code for a token. It uses
 * the same token path as the authorization-code request and differs from it only in its grant type
 * and in having no verifier. Extra parameters go in first, then the grant type, the client
 * credentials and the code.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceCodeTokenRequest extends Lambda implements Function1 {
    public final Map extraParams;
    public final String clientId;
    public final String clientSecret;
    public final String code;

    public DeviceCodeTokenRequest(Map extraParams, String clientId, String clientSecret, String code) {
        super(1);
        this.extraParams = extraParams;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.code = code;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/token");
        builder.addFormFieldMap(this.extraParams);
        // This value tells the shared token endpoint which flow the request belongs to.
        builder.addFormField("grant_type", "device_code");
        builder.addFormField("client_id", this.clientId);
        builder.addFormField("client_secret", this.clientSecret);
        builder.addFormField("code", this.code);
    }

    @Override
    public Object invoke(Object o) {
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
