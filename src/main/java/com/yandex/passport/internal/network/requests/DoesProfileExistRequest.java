/*
 * Builds a form request asking whether a profile exists for a token, with Bearer authorization
 * from the access token, caller-supplied extra query parameters, and the token, client id and a
 * fixed provider in the form body.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DoesProfileExistRequest extends Lambda implements Function1 {
    public final String accessToken;
    public final Map extraParams;
    public final String clientId;
    public final String token;

    public DoesProfileExistRequest(String accessToken, Map extraParams, String token, String clientId) {
        super(1);
        this.accessToken = accessToken;
        this.extraParams = extraParams;
        this.token = token;
        this.clientId = clientId;
    }

    public final void applyTo(FormRequestBuilder builder) {
        // path, then the authorization header from scheme and token
        builder.appendPath("/1/does_profile_exist_by_token");
        builder.addHeader("Authorization", "Bearer " + accessToken);
        // Extra parameters go into the URL query string, apart from the form fields below.
        builder.addQueryParameters(extraParams);
        builder.addFormField("token", token);
        builder.addFormField("client_id", clientId);
        // The provider value is a fixed constant, not taken from any constructor argument.
        builder.addFormField("provider", "ya");
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
