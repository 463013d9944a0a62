/*
 * Builds the request that checks a master token against a uid. applyTo appends the check_token
 * path, adds the analytical entries, sets the authorization header from the token and adds the uid
 * field. invoke runs this on the builder it is given.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Checks that a master token belongs to the uid.
 */
public final class UidInfoRequest extends Lambda implements Function1 {
    public final Map<String, String> analyticalData;
    public final String masterTokenValue;
    public final String uid;

    public UidInfoRequest(Map<String, String> analyticalData, String masterTokenValue, String uid) {
        super(1);
        this.analyticalData = analyticalData;
        this.masterTokenValue = masterTokenValue;
        this.uid = uid;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/account/check_token/");
        // Analytical entries are added before the uid field.
        builder.addFormFields(analyticalData);
        // The token goes only in the header, as OAuth, a space and the token.
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        builder.addFormField("uid", uid);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
