/*
 * Maps an HTTP response to a ClientResponse wherever a Kotlin one-argument function is expected,
 * passing it to the backend's parseAuthWithOtp together with the client id and secret captured at
 * construction.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.parcelable.ClientResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class AccountResultMapper extends Lambda<ClientResponse> implements Function1<Response, ClientResponse> {
    public final ApiBackend backend;
    public final String clientId;
    public final String clientSecret;

    public AccountResultMapper(ApiBackend backend, String clientId, String clientSecret) {
        super(1);
        this.backend = backend;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    public final ClientResponse invoke(Response response) {
        try {
            // The parser is fetched from the backend on every call rather than kept in a field.
            return ApiBackend.getBackendParser(this.backend).parseAuthWithOtp(response, this.clientId, this.clientSecret);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is and the method never
        // returns.
        throw (T) thrown;
    }
}
