/*
 * Kotlin lambda that fills a FormRequestBuilder to authenticate with a token issued by an external
 * provider. It sets the path and adds the client credentials, token, provider, application and
 * scope. Only after those does it add the extra parameters, whereas the token-exchange requests
 * put the extra map first.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExternalAuthByExternalTokenRequest extends Lambda implements Function1 {
    public final String clientId;
    public final String clientSecret;
    public final String token;
    public final String provider;
    public final String application;
    public final String scope;
    public final Map extraParams;

    /**
     * The constructor argument order matches the field order, and every string reaches the builder
     * as given, without checks.
     */
    public ExternalAuthByExternalTokenRequest(String clientId, String clientSecret, String token, String provider, String application, String scope, Map extraParams) {
        super(1);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.token = token;
        this.provider = provider;
        this.application = application;
        this.scope = scope;
        this.extraParams = extraParams;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/external_auth_by_external_token");
        builder.addFormField("client_id", this.clientId);
        builder.addFormField("client_secret", this.clientSecret);
        builder.addFormField("token", this.token);
        builder.addFormField("provider", this.provider);
        builder.addFormField("application", this.application);
        builder.addFormField("scope", this.scope);
        builder.addFormFieldMap(this.extraParams);
    }

    @Override
    public Object invoke(Object o) {
        // Bridge for callers holding the erased Function1; it returns Unit because the typed
        // invoke is void.
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
