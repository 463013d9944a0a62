/*
 * Kotlin lambda that fills a FormRequestBuilder for full registration with a login and password.
 * It sets the path, adds the extra parameters, then the track id, login, password, names and the
 * EULA flag. When the subscription choice is specified it also adds the mailing-list field. The
 * Object overload casts its argument and returns Unit for Function1 callers.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import com.yandex.passport.flow.MailingSubscription;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterRequest extends Lambda implements Function1 {
    public final Map extraParams;
    public final String trackId;
    public final String login;
    public final String password;
    public final String firstName;
    public final String lastName;
    public final MailingSubscription mailingSubscription;

    public RegisterRequest(Map extraParams, String trackId, String login, String password, String firstName, String lastName, MailingSubscription mailingSubscription) {
        super(1);
        this.extraParams = extraParams;
        this.trackId = trackId;
        this.login = login;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mailingSubscription = mailingSubscription;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/bundle/mobile/register/");
        builder.addFormFieldMap(this.extraParams);
        builder.addFormField("track_id", this.trackId);
        builder.addFormField("login", this.login);
        builder.addFormField("password", this.password);
        builder.addFormField("firstname", this.firstName);
        builder.addFormField("lastname", this.lastName);
        // EULA acceptance is encoded as 1 here, whereas the lite and neophonish requests send
        // true.
        builder.addFormField("eula_accepted", "1");
        // Only a specified choice adds unsubscribe_from_maillists, with whatever value the
        // subscription reports; a null subscription throws NullPointerException.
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
