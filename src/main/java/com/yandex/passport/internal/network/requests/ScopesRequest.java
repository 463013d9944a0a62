/*
 * Builds the OAuth authorize submit request that asks for the scopes a client wants. applyTo
 * appends the path, sets the authorization header from the master token, adds the client,
 * language, response type, redirect and state fields, then the scope list, the fingerprint and the
 * analytical entries. invoke applies this to the builder it is given and returns Unit.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks which permissions a client wants from the account.
 */
public final class ScopesRequest extends Lambda implements Function1 {
    public final String masterTokenValue;
    public final String clientId;
    public final String language;
    public final String responseType;
    public final String redirectUri;
    public final String state;
    /**
     * Handed as a whole to addFormFieldValues, unlike the single-valued fields.
     */
    public final List<String> scopes;
    public final String callerAppId;
    public final Map<String, String> analyticalData;

    public ScopesRequest(String masterTokenValue, String clientId, String language, String responseType, String redirectUri, String state, List<String> scopes, String callerAppId, Map<String, String> analyticalData) {
        super(1);
        this.masterTokenValue = masterTokenValue;
        this.clientId = clientId;
        this.language = language;
        this.responseType = responseType;
        this.redirectUri = redirectUri;
        this.state = state;
        this.scopes = scopes;
        this.callerAppId = callerAppId;
        this.analyticalData = analyticalData;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/oauth/authorize/submit/");
        // The header value is OAuth, a space and the master token.
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        builder.addFormField("client_id", clientId);
        builder.addFormField("language", language);
        builder.addFormField("response_type", responseType);
        builder.addFormField("redirect_uri", redirectUri);
        builder.addFormField("state", state);
        // The whole scopes list goes to addFormFieldValues under the single requested_scopes name.
        builder.addFormFieldValues("requested_scopes", scopes);
        // callerAppId is sent under the fingerprint name.
        builder.addFormField("fingerprint", callerAppId);
        // Added last, so these entries follow the fixed fields.
        builder.addFormFields(analyticalData);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException when the argument is not a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
