/*
 * Builds the request that sends a phone-binding code for an account. applyTo appends the bind
 * path, puts the master token in an authorization header and adds the phone, language, country,
 * track and package fields. invoke applies all of this to the builder it is given.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sends a code to bind a phone to the account.
 */
public final class PhoneVerificationRequest extends Lambda implements Function1 {
    public final String masterTokenValue;
    public final String phoneNumber;
    public final String language;
    public final String country;
    public final String trackId;
    public final String packageName;

    public PhoneVerificationRequest(String masterTokenValue, String phoneNumber, String language, String country, String trackId, String packageName) {
        super(1);
        this.masterTokenValue = masterTokenValue;
        this.phoneNumber = phoneNumber;
        this.language = language;
        this.country = country;
        this.trackId = trackId;
        this.packageName = packageName;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/phone/bind/submit/");
        // The token travels in a header, not in the form, as OAuth, a space and the token; a null
        // token would give the text OAuth null.
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        builder.addFormField("number", phoneNumber);
        builder.addFormField("display_language", language);
        builder.addFormField("country", country);
        builder.addFormField("track_id", trackId);
        // packageName goes out under gps_package_name.
        builder.addFormField("gps_package_name", packageName);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to FormRequestBuilder, and a different type throws
        // ClassCastException.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
