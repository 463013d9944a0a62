package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.RequestBuildersKt;

import kotlin.jvm.functions.Function1;
import okhttp3.Request;

/**
 * Builds the form POST requests of the request factory: the device id goes first, then the
 * request's own fields.
 */
public final class PostRequests {

    private PostRequests() {
    }

    /**
     * Wraps the factory and the caller's configurer in one ConfiguredFormRequest, which fills the
     * form built on baseUrl.
     */
    public static Request post(PassportRequestFactory factory, Function1 configurer, String baseUrl) {
        return RequestBuildersKt.buildFormRequest(baseUrl, new ConfiguredFormRequest(factory, configurer));
    }
}
