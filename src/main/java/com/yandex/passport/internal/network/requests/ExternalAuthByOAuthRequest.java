/*
 * Fills a form request for /1/external_auth_by_oauth with the master client id and secret, the
 * social task id and then the analytical data. No authorization header is added.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Signs in with the result of a social network's task.
 */
public final class ExternalAuthByOAuthRequest extends Lambda implements Function1 {
    public final String masterClientId;
    public final String masterClientSecret;
    public final String socialTaskId;
    public final Map<String, String> analyticalData;

    public ExternalAuthByOAuthRequest(String masterClientId, String masterClientSecret, String socialTaskId, Map<String, String> analyticalData) {
        super(1);
        this.masterClientId = masterClientId;
        this.masterClientSecret = masterClientSecret;
        this.socialTaskId = socialTaskId;
        this.analyticalData = analyticalData;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/external_auth_by_oauth");
        builder.addFormField("client_id", masterClientId);
        builder.addFormField("client_secret", masterClientSecret);
        // The social task id is sent as the task_id field.
        builder.addFormField("task_id", socialTaskId);
        // Each entry of the map is added as a form field after the task id.
        builder.addFormFields(analyticalData);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
