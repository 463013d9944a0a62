package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.account.CookieCredentials;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

/**
 * Parses the response with parseAuthWithOtp, passing the client id and secret captured at
 * construction. Built with cookie credentials instead, it maps the response to a Code with the
 * environment taken from those credentials.
 */
public final class AuthResultMapper extends Lambda<Object> implements Function1<Response, Object> {
    public final ApiBackend backend;
    public final String clientId;
    public final String clientSecret;
    public final CookieCredentials cookieCredentials;

    public AuthResultMapper(ApiBackend backend, String clientId, String clientSecret) {
        // Arity 1: the lambda takes a single Response.
        super(1);
        this.backend = backend;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.cookieCredentials = null;
    }

    public AuthResultMapper(ApiBackend backend, CookieCredentials cookieCredentials) {
        super(1);
        this.backend = backend;
        this.clientId = null;
        this.clientSecret = null;
        this.cookieCredentials = cookieCredentials;
    }

    @Override
    public final Object invoke(Response response) {
        try {
            if (this.cookieCredentials != null) {
                // The environment is read from the credentials on every invoke. The third argument
                // is null here, while AuthResultWithPropertiesMapper passes an analytics event.
                return ApiBackend.getBackendParser(this.backend).parseCodeResponse(response, this.cookieCredentials.getEnvironment(), null);
            }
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
