/*
 * Carries the values that start a sign-in by login or phone and writes them into a form request
 * builder. applyTo appends the start path, then the fixed form fields, and lastly every entry of
 * analyticalData. invoke passes its builder to applyTo and returns Unit, so the object serves as a
 * one-argument function.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Starts a sign-in by login or phone.
 */
public final class PaymentAuthRequest extends Lambda implements Function1 {
    public final String identifier;
    public final boolean isPhoneNumber;
    public final boolean forceRegister;
    public final String masterClientId;
    public final String masterClientSecret;
    public final String trackId;
    public final String retpath;
    public final String language;
    public final String paymentAuthRetpath;
    public final String origin;
    /**
     * Extra entries that addFormFields adds to the form after all the fixed fields.
     */
    public final Map<String, String> analyticalData;

    public PaymentAuthRequest(String identifier, boolean isPhoneNumber, boolean forceRegister, String masterClientId, String masterClientSecret, String trackId, String retpath, String language, String paymentAuthRetpath, String origin, Map<String, String> analyticalData) {
        super(1);
        this.identifier = identifier;
        this.isPhoneNumber = isPhoneNumber;
        this.forceRegister = forceRegister;
        this.masterClientId = masterClientId;
        this.masterClientSecret = masterClientSecret;
        this.trackId = trackId;
        this.retpath = retpath;
        this.language = language;
        this.paymentAuthRetpath = paymentAuthRetpath;
        this.origin = origin;
        this.analyticalData = analyticalData;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/mobile/start/");
        builder.addFormField("login", identifier);
        // Both flags are sent as text through String.valueOf, so the server gets true or false.
        builder.addFormField("is_phone_number", String.valueOf(isPhoneNumber));
        builder.addFormField("force_register", String.valueOf(forceRegister));
        builder.addFormField("client_id", masterClientId);
        builder.addFormField("client_secret", masterClientSecret);
        builder.addFormField("track_id", trackId);
        builder.addFormField("retpath", retpath);
        builder.addFormField("display_language", language);
        // paymentAuthRetpath is sent under x_token_client_secret, and origin on the next line
        // under x_token_client_id.
        builder.addFormField("x_token_client_secret", paymentAuthRetpath);
        builder.addFormField("x_token_client_id", origin);
        // Added last, so these entries come after every fixed field in the form.
        builder.addFormFields(analyticalData);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-builder argument makes the cast throw ClassCastException.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
