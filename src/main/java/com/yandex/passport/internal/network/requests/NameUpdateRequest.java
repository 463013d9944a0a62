/*
 * Fills a form request to /1/bundle/mobile/register/uid/ with the track id, the uid and the first
 * and last names, in that order; no token header is sent.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Registers the account of the uid under the name.
 */
public final class NameUpdateRequest extends Lambda implements Function1 {
    public final String trackId;
    public final String uid;
    public final String firstName;
    public final String lastName;

    public NameUpdateRequest(String trackId, String uid, String firstName, String lastName) {
        super(1);
        this.trackId = trackId;
        this.uid = uid;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/mobile/register/uid/");
        builder.addFormField("track_id", trackId);
        // The uid goes as a string, exactly as passed.
        builder.addFormField("uid", uid);
        builder.addFormField("firstname", firstName);
        builder.addFormField("lastname", lastName);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
