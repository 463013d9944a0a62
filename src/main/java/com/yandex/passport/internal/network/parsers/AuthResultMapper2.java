package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.account.Code;
import com.yandex.passport.account.CookieCredentials;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

/**
 * Maps a response to a Code using the backend's parser, with the environment taken from the cookie
 * credentials.
 */
public final class AuthResultMapper2 extends Lambda<Code> implements Function1<Response, Code> {
    public final ApiBackend backend;
    public final CookieCredentials cookieCredentials;

    public AuthResultMapper2(ApiBackend backend, CookieCredentials cookieCredentials) {
        super(1);
        this.backend = backend;
        this.cookieCredentials = cookieCredentials;
    }

    @Override
    public final Code invoke(Response response) {
        try {
            // The environment is read from the credentials on every invoke. The third argument is
            // null here, while AuthResultWithPropertiesMapper passes an analytics event.
            return ApiBackend.getBackendParser(this.backend).parseCodeResponse(response, this.cookieCredentials.getEnvironment(), null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
