/*
 * Fills a URL request to /1/user_info with the master token header and, when a stored ETag is
 * given, an If-None-Match header.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.UrlRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks the profile of the account; with the ETag of a stored profile the backend answers 304 when
 * nothing changed.
 */
public final class MasterTokenTaskRequest extends Lambda implements Function1 {
    public final String masterTokenValue;
    public final String eTag;

    public MasterTokenTaskRequest(String masterTokenValue, String eTag) {
        super(1);
        this.masterTokenValue = masterTokenValue;
        this.eTag = eTag;
    }

    public final void applyTo(UrlRequestBuilder builder) {
        builder.appendPath("/1/user_info");
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        // With a null eTag the header is left out and the profile is asked without condition; with
        // the eTag "abc" the header reads If-None-Match: abc.
        if (eTag != null) {
            builder.addHeader("If-None-Match", eTag);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a UrlRequestBuilder.
        applyTo((UrlRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
