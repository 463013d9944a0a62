/*
 * Parses an HTTP response into a ClientResponse by calling parseUserAuth on the captured
 * ApiBackend's parser with the response, the captured code and the captured clientSecret, in that
 * order. It holds the two strings from construction, so only the response is needed when it runs.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.parcelable.ClientResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class TwoArgCodeResponseHandler
extends Lambda<ClientResponse>
implements Function1<Response, ClientResponse> {
    public final String $code;
    public final String $clientSecret;
    public final ApiBackend this$0;

    public TwoArgCodeResponseHandler(ApiBackend apiBackend, String string2, String string3) {
        super(1);
        this.this$0 = apiBackend;
        this.$code = string2;
        // The second constructor argument is the code and the third the clientSecret; swapping
        // them at a call site swaps them in parseUserAuth.
        this.$clientSecret = string3;
    }

    @Override
    public final ClientResponse invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "it");
            return ApiBackend.getBackendParser(this.this$0).parseUserAuth(response2, this.$code, this.$clientSecret);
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
