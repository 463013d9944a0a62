/*
 * Kotlin lambda that fills a FormRequestBuilder for lite registration with the path, extra
 * parameters, track id, a fixed EULA acceptance, the password and the names. The mailing-list
 * field is added only when the subscription choice is specified. An unspecified choice therefore
 * leaves the field out entirely instead of sending a default.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import com.yandex.passport.flow.MailingSubscription;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterLiteRequest extends Lambda implements Function1 {
    public final Map extraParams;
    public final String firstName;
    public final String lastName;
    public final MailingSubscription mailingSubscription;
    public final String password;
    public final String trackId;

    public RegisterLiteRequest(Map extraParams, String trackId, String password, String firstName, String lastName, MailingSubscription mailingSubscription) {
        super(1);
        this.extraParams = extraParams;
        this.trackId = trackId;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mailingSubscription = mailingSubscription;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/bundle/mobile/register/lite/");
        builder.addFormFieldMap(this.extraParams);
        builder.addFormField("track_id", this.trackId);
        // EULA acceptance is sent as the string true here, while the full registration request
        // sends 1 instead.
        builder.addFormField("eula_accepted", "true");
        builder.addFormField("password", this.password);
        builder.addFormField("firstname", this.firstName);
        builder.addFormField("lastname", this.lastName);
        // mailingSubscription must be non-null, otherwise the isSpecified call throws
        // NullPointerException.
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
