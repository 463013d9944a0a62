/*
 * Builds the complete submit request for an account: applyTo appends the path, authorizes through
 * a header made from the master token and adds the language field, and invoke runs applyTo on the
 * builder passed in.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Starts completing the registration of an account.
 */
public final class UserCodeRetryRequest extends Lambda implements Function1 {
    public final String language;
    public final String masterTokenValue;

    public UserCodeRetryRequest(String language, String masterTokenValue) {
        super(1);
        this.language = language;
        this.masterTokenValue = masterTokenValue;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/complete/submit/");
        // Authorization goes in the header as OAuth, a space and the token, not as a form field.
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        builder.addFormField("language", language);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-builder argument makes the cast throw.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
