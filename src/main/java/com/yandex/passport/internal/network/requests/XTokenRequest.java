/*
 * Builds a form request for the token endpoint with the x-token grant. The access token and client
 * credentials go into the form body, caller extras go into the query string, and two payment-auth
 * values are sent with them. No authorization header is added, and only the FormRequestBuilder
 * passed to invoke is changed.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class XTokenRequest extends Lambda implements Function1 {
    public final Map extraParams;
    public final String accessToken;
    public final String clientId;
    public final String clientSecret;
    public final String paymentAuthRetpath;
    public final String paymentAuthContextId;

    /**
     * All five String parameters share one type, so callers must keep the order accessToken,
     * clientId, clientSecret, paymentAuthRetpath, paymentAuthContextId.
     */
    public XTokenRequest(Map extraParams, String accessToken, String clientId, String clientSecret, String paymentAuthRetpath, String paymentAuthContextId) {
        super(1);
        this.extraParams = extraParams;
        this.accessToken = accessToken;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.paymentAuthRetpath = paymentAuthRetpath;
        this.paymentAuthContextId = paymentAuthContextId;
    }

    public final void applyTo(FormRequestBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.appendPath("/1/token");
        builder.addQueryParameters(this.extraParams);
        // grant_type is fixed, while the other form fields, the payment ones included, are passed
        // on as given.
        builder.addFormField("grant_type", "x-token");
        builder.addFormField("access_token", this.accessToken);
        builder.addFormField("client_id", this.clientId);
        builder.addFormField("client_secret", this.clientSecret);
        builder.addFormField("payment_auth_retpath", this.paymentAuthRetpath);
        builder.addFormField("payment_auth_context_id", this.paymentAuthContextId);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
