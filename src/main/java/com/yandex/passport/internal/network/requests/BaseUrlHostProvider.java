/*
 * Returns the host of the factory's base URL as a no-argument Kotlin function, reading baseUrl
 * anew on each call.
 */
package com.yandex.passport.internal.network.requests;

import android.net.Uri;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BaseUrlHostProvider extends Lambda<String> implements Function0<String> {
    public final PassportRequestFactory requestFactory;

    public BaseUrlHostProvider(PassportRequestFactory requestFactory) {
        super(0);
        this.requestFactory = requestFactory;
    }

    @Override
    public final String invoke() {
        String host = Uri.parse(this.requestFactory.baseUrl).getHost();
        // Uri.getHost gives null for strings with no authority, such as a relative path, so "" is
        // returned instead.
        if (host == null) {
            host = "";
        }
        Intrinsics.checkNotNullExpressionValue(host, "Uri.parse(baseUrl).host ?: \"\"");
        return host;
    }
}
