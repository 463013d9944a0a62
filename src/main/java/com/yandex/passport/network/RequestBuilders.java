/*
 * Static entry points that pass a base URL and a configuration block straight to the builders in
 * RequestBuildersKt: get for a plain request, upload for a multipart one.
 */
package com.yandex.passport.network;

import kotlin.jvm.functions.Function1;
import okhttp3.Request;

/**
 * GET and multipart upload requests, configured by a block.
 */
public final class RequestBuilders {

    private RequestBuilders() {
    }

    public static Request get(String baseUrl, Function1 block) {
        return RequestBuildersKt.buildRequest(baseUrl, block);
    }

    public static Request upload(String baseUrl, Function1 block) {
        return RequestBuildersKt.buildMultipartRequest(baseUrl, block);
    }
}
