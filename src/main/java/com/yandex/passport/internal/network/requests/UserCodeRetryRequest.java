package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks the profile of the account.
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
        builder.appendPath("/1/user_info");
        builder.addFormField("language", language);
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
