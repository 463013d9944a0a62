package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.parcelable.ClientResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

/**
 * Parses the response with parseAuthWithOtp, passing the client id and secret captured at
 * construction.
 */
public final class AuthResultMapper extends Lambda<ClientResponse> implements Function1<Response, ClientResponse> {
    public final ApiBackend backend;
    public final String clientId;
    public final String clientSecret;

    public AuthResultMapper(ApiBackend backend, String clientId, String clientSecret) {
        // Arity 1: the lambda takes a single Response.
        super(1);
        this.backend = backend;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    public final ClientResponse invoke(Response response) {
        try {
            return ApiBackend.getBackendParser(this.backend).parseAuthWithOtp(response, this.clientId, this.clientSecret);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
