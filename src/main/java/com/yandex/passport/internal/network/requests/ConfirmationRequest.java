/*
 * Fills a form request that submits a phone number for confirmation within a track. It adds the
 * language, the country, the package name and the chosen method. No authorization header is sent.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.auth.model.PhoneConfirmationMethod;
import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sends a confirmation code to a phone.
 */
public final class ConfirmationRequest extends Lambda implements Function1 {
    /**
     * Sent as the auth_by_sms field, not under its own name.
     */
    public final boolean isRetry;
    public final String trackId;
    public final String phoneNumber;
    public final String language;
    public final String country;
    public final String packageName;
    public final PhoneConfirmationMethod confirmMethod;

    public ConfirmationRequest(boolean isRetry, String trackId, String phoneNumber, String language, String country, String packageName, PhoneConfirmationMethod confirmMethod) {
        super(1);
        this.isRetry = isRetry;
        this.trackId = trackId;
        this.phoneNumber = phoneNumber;
        this.language = language;
        this.country = country;
        this.packageName = packageName;
        this.confirmMethod = confirmMethod;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/phone/confirm/submit/");
        // String.valueOf writes the flag as true or false; for example, isRetry true gives
        // auth_by_sms=true.
        builder.addFormField("auth_by_sms", String.valueOf(isRetry));
        builder.addFormField("track_id", trackId);
        builder.addFormField("number", phoneNumber);
        builder.addFormField("display_language", language);
        builder.addFormField("country", country);
        builder.addFormField("gps_package_name", packageName);
        // The method goes as its value string; a null confirmMethod throws NullPointerException
        // here, after the earlier fields have already been added.
        builder.addFormField("confirm_method", confirmMethod.value);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
