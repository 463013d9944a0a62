/*
 * Builds a form request that binds an account by token, with the master token as Bearer
 * authorization; called as a Function1, it fills the given FormRequestBuilder in place and returns
 * Unit.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BindYandexByTokenRequest extends Lambda implements Function1 {
    public final Map extraParams;
    public final String clientId;
    public final String masterToken;
    public final String token;

    public BindYandexByTokenRequest(String masterToken, Map extraParams, String token, String clientId) {
        super(1);
        this.masterToken = masterToken;
        this.extraParams = extraParams;
        this.token = token;
        this.clientId = clientId;
    }

    public final void applyTo(FormRequestBuilder builder) {
        // path, then the authorization header from scheme and token
        builder.appendPath("/1/bind_yandex_by_token");
        builder.addHeader("Authorization", "Bearer " + masterToken);
        // The caller's extra map goes into the URL query string, while the token and client id
        // below go into the form body.
        builder.addQueryParameters(extraParams);
        builder.addFormField("token", token);
        builder.addFormField("client_id", clientId);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
