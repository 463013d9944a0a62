/*
 * Builds a form request that restores a login from a track id plus first and last name, and always
 * sends two allow flags set to "true"; no authorization header is added here.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestoreLoginRequest extends Lambda implements Function1 {
    public final String firstName;
    public final String lastName;
    public final String trackId;

    /**
     * All three parameters are Strings in the order trackId, firstName, lastName, so swapping two
     * of them still compiles.
     */
    public RestoreLoginRequest(String trackId, String firstName, String lastName) {
        super(1);
        this.trackId = trackId;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public final void applyTo(FormRequestBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.appendPath("/1/bundle/mobile/restore_login/");
        builder.addFormField("track_id", trackId);
        builder.addFormField("firstname", firstName);
        builder.addFormField("lastname", lastName);
        // Both flags are constant strings, not constructor options.
        builder.addFormField("allow_neophonish", "true");
        builder.addFormField("allow_social", "true");
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
