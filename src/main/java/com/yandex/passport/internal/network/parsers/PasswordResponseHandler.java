/*
 * Parses an HTTP response into a ClientResponse by calling parseAuthWithOtp on the captured
 * ApiBackend's parser. It passes the response, then the captured encryptedPassword, then the
 * captured captcha. The two strings are fixed at construction, so only the response is needed when
 * it runs.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.parcelable.ClientResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class PasswordResponseHandler
extends Lambda<ClientResponse>
implements Function1<Response, ClientResponse> {
    public final String $captcha;
    public final String $encryptedPassword;
    public final ApiBackend this$0;

    public PasswordResponseHandler(ApiBackend apiBackend, String string2, String string3) {
        super(1);
        this.this$0 = apiBackend;
        // The constructor's second argument goes into $encryptedPassword and the third into
        // $captcha, the order in which parseAuthWithOtp receives them.
        this.$encryptedPassword = string2;
        this.$captcha = string3;
    }

    @Override
    public final ClientResponse invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "it");
            return ApiBackend.getBackendParser(this.this$0).parseAuthWithOtp(response2, this.$encryptedPassword, this.$captcha);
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
