/*
 * Builds a form request that sends a person profile to the account person endpoint, authorized
 * with a consumer OAuth header and tagged with a track id.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.auth.model.PersonProfile;
import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PersonInfoRequest extends Lambda implements Function1 {
    public final String accessToken;
    /**
     * Holds the whole PersonProfile, whose map is flattened into form fields.
     */
    public final PersonProfile uid;
    public final String trackId;

    public PersonInfoRequest(String accessToken, PersonProfile personProfile, String trackId) {
        super(1);
        this.accessToken = accessToken;
        this.uid = personProfile;
        this.trackId = trackId;
    }

    public final void applyTo(FormRequestBuilder builder) {
        // path, then the authorization header from scheme and token
        builder.appendPath("/1/bundle/account/person/");
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + accessToken);
        // Each entry of the profile's map becomes its own form field, so the map's keys decide the
        // field names that are sent.
        builder.addFormFields(uid.toMap());
        builder.addFormField("track_id", trackId);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
