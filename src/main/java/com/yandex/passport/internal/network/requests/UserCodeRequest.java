/*
 * Builds a device authorize request that carries a user code and a client id. applyTo appends
 * whichever path the object was built with, then the authorization header from the master token
 * and the code, client and language fields. Unlike its neighbours the class is not final, and a
 * package-private constructor lets code in this package change the path. invoke applies all of
 * this to the builder it is given.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Starts approving the sign-in of another device by its code.
 */
public class UserCodeRequest extends Lambda implements Function1 {
    /**
     * Set once by the constructor and appended first in applyTo, so it alone picks the endpoint.
     */
    private final String path;
    public final String masterTokenValue;
    public final String userCode;
    public final String clientId;
    public final String language;

    public UserCodeRequest(String masterTokenValue, String userCode, String clientId, String language) {
        // The public constructor fixes the submit path and delegates every other value unchanged.
        this("/1/bundle/device_authorize/submit/", masterTokenValue, userCode, clientId, language);
    }

    /** The same form sent to another path. */
    UserCodeRequest(String path, String masterTokenValue, String userCode, String clientId, String language) {
        super(1);
        this.path = path;
        this.masterTokenValue = masterTokenValue;
        this.userCode = userCode;
        this.clientId = clientId;
        this.language = language;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath(path);
        // The header value is OAuth, a space and the master token.
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        builder.addFormField("user_code", userCode);
        builder.addFormField("client_id", clientId);
        builder.addFormField("language", language);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to FormRequestBuilder; any other type throws.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
