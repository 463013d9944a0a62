/*
 * Maps an HTTP response to a ClientResponse wherever a Kotlin one-argument function is expected,
 * passing it to the backend's parseUserAuth with the client id and secret captured at
 * construction.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.parcelable.ClientResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class TrackResultMapper extends Lambda<ClientResponse> implements Function1<Response, ClientResponse> {
    public final ApiBackend backend;
    public final String clientId;
    public final String clientSecret;

    public TrackResultMapper(ApiBackend backend, String clientId, String clientSecret) {
        super(1);
        // All three values are fixed here and reused unchanged for every response the function
        // handles.
        this.backend = backend;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    public final ClientResponse invoke(Response response) {
        try {
            return ApiBackend.getBackendParser(this.backend).parseUserAuth(response, this.clientId, this.clientSecret);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The original throwable escapes as is; no wrapping exception is created.
        throw (T) thrown;
    }
}
