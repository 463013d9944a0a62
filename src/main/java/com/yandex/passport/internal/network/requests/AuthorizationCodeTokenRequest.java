/*
 * Kotlin lambda that fills a FormRequestBuilder for an authorization-code token exchange. Each
 * invoke sets the token path and copies the extra parameters. It then adds the grant type, the
 * client credentials, the code and the PKCE code verifier. The Object overload casts its argument
 * and returns Unit, as Function1 requires.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AuthorizationCodeTokenRequest extends Lambda implements Function1 {
    public final Map extraParams;
    public final String clientId;
    public final String clientSecret;
    public final String code;
    public final String codeVerifier;

    public AuthorizationCodeTokenRequest(Map extraParams, String clientId, String clientSecret, String code, String codeVerifier) {
        super(1);
        this.extraParams = extraParams;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.code = code;
        this.codeVerifier = codeVerifier;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/token");
        // Extra parameters are added before the fixed fields, so the grant type and credentials
        // always follow them.
        builder.addFormFieldMap(this.extraParams);
        builder.addFormField("grant_type", "authorization_code");
        builder.addFormField("client_id", this.clientId);
        builder.addFormField("client_secret", this.clientSecret);
        builder.addFormField("code", this.code);
        builder.addFormField("code_verifier", this.codeVerifier);
    }

    @Override
    public Object invoke(Object o) {
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
