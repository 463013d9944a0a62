/*
 * Builds the push subscription request for an account. applyTo appends the subscribe path, adds
 * the analytical entries, sets the authorization header from the master token and adds the push
 * token and version fields. invoke applies this to the builder passed in.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Subscribes the account to pushes.
 */
public final class PushTokenRequest extends Lambda implements Function1 {
    public final Map<String, String> analyticalData;
    public final String masterTokenValue;
    public final String gcmPushToken;
    public final String amVersion;

    public PushTokenRequest(Map<String, String> analyticalData, String masterTokenValue, String gcmPushToken, String amVersion) {
        super(1);
        this.analyticalData = analyticalData;
        this.masterTokenValue = masterTokenValue;
        this.gcmPushToken = gcmPushToken;
        this.amVersion = amVersion;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/push/subscribe/");
        // The analytical entries come before the token fields in the form.
        builder.addFormFields(analyticalData);
        // The header value is OAuth, a space and the master token.
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        builder.addFormField("gcm_token", gcmPushToken);
        builder.addFormField("am_version", amVersion);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to FormRequestBuilder; any other type throws.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
