/*
 * Kotlin lambda that fills a FormRequestBuilder for external authentication by username and
 * password. It adds the client credentials and the password before the extra parameters, and the
 * Object overload casts its argument and returns Unit.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExternalAuthByPasswordRequest extends Lambda implements Function1 {
    public final String clientId;
    public final String clientSecret;
    public final Map extraParams;
    public final String password;
    public final String username;

    /**
     * The constructor takes the password before the username, the reverse of the usual pairing, so
     * check call sites when editing.
     */
    public ExternalAuthByPasswordRequest(String clientId, String clientSecret, String password, String username, Map extraParams) {
        super(1);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.password = password;
        this.username = username;
        this.extraParams = extraParams;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/external_auth_by_password");
        builder.addFormField("client_id", this.clientId);
        builder.addFormField("client_secret", this.clientSecret);
        builder.addFormField("password", this.password);
        // The username is sent under the form key email, not username.
        builder.addFormField("email", this.username);
        builder.addFormFieldMap(this.extraParams);
    }

    @Override
    public Object invoke(Object o) {
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
