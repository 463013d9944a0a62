/*
 * Kotlin lambda that fills a FormRequestBuilder for neophonish registration, which sends names but
 * no login or password. Extra parameters come first, then the track id, the first and last name
 * and the fixed EULA value true. The mailing-list field follows only when the subscription choice
 * is specified.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import com.yandex.passport.flow.MailingSubscription;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterNeophonishRequest extends Lambda implements Function1 {
    public final Map extraParams;
    public final String trackId;
    public final String firstName;
    public final String lastName;
    public final MailingSubscription mailingSubscription;

    public RegisterNeophonishRequest(Map extraParams, String trackId, String firstName, String lastName, MailingSubscription mailingSubscription) {
        super(1);
        this.extraParams = extraParams;
        this.trackId = trackId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mailingSubscription = mailingSubscription;
    }

    public final void invoke(FormRequestBuilder builder) {
        // This path has no trailing slash, unlike the lite and full registration paths.
        builder.setPath("/1/bundle/mobile/register/neophonish");
        builder.addFormFieldMap(this.extraParams);
        builder.addFormField("track_id", this.trackId);
        builder.addFormField("firstname", this.firstName);
        builder.addFormField("lastname", this.lastName);
        builder.addFormField("eula_accepted", "true");
        // For an unspecified choice no unsubscribe field is sent at all, and a null subscription
        // throws NullPointerException here.
        if (this.mailingSubscription.isSpecified()) {
            builder.addFormField("unsubscribe_from_maillists", this.mailingSubscription.getValue());
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
