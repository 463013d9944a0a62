/*
 * Provides a second Kotlin one-argument function with the same code as TwoArgResponseHandler. It
 * calls parseAuthWithOtp on the captured ApiBackend's parser with the response, the captured otp
 * and the captured captcha, and returns a ClientResponse.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.parcelable.ClientResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class TwoArgResponseHandlerAlt
extends Lambda<ClientResponse>
implements Function1<Response, ClientResponse> {
    public final String $captcha;
    public final String $otp;
    /**
     * Its parser is fetched through getBackendParser on each invoke, so the parser used is
     * whatever that accessor returns at call time.
     */
    public final ApiBackend this$0;

    public TwoArgResponseHandlerAlt(ApiBackend apiBackend, String string2, String string3) {
        super(1);
        this.this$0 = apiBackend;
        this.$otp = string2;
        this.$captcha = string3;
    }

    @Override
    public final ClientResponse invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "it");
            return ApiBackend.getBackendParser(this.this$0).parseAuthWithOtp(response2, this.$otp, this.$captcha);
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
