/*
 * Fills a URL request to the devices path whose only input is the master token, sent in the OAuth
 * header.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.UrlRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks the devices of the account.
 */
public final class MasterTokenOnlyRequest extends Lambda implements Function1 {
    public final String masterTokenValue;

    public MasterTokenOnlyRequest(String masterTokenValue) {
        super(1);
        this.masterTokenValue = masterTokenValue;
    }

    public final void applyTo(UrlRequestBuilder builder) {
        builder.appendPath("/1/bundle/account/devices/");
        // A token t becomes the header "OAuth t"; no query parameters are added.
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a UrlRequestBuilder.
        applyTo((UrlRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
