/*
 * Fills a form request to the track_by_token path, with the master token in the header and the
 * analytical data as the only form fields.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Makes a track holding the uid of the account.
 */
public final class MasterTokenCheckRequest extends Lambda implements Function1 {
    public final String masterTokenValue;
    public final Map<String, String> analyticalData;

    public MasterTokenCheckRequest(String masterTokenValue, Map<String, String> analyticalData) {
        super(1);
        this.masterTokenValue = masterTokenValue;
        this.analyticalData = analyticalData;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/auth/track_by_token/");
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        // Each entry of the map becomes a form field.
        builder.addFormFields(analyticalData);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
