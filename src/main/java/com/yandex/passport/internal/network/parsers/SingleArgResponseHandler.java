/*
 * Maps an HTTP response to a ClientResponse by calling parseAuthSimpleWithSecret on the captured
 * ApiBackend's parser, with the response and one string captured at construction. As a Kotlin
 * one-argument function, it is built before the response exists and applied to it later.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.parcelable.ClientResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class SingleArgResponseHandler
extends Lambda<ClientResponse>
implements Function1<Response, ClientResponse> {
    /**
     * Fixed at construction and sent as the second argument of each parse.
     */
    public final String $informationValue;
    public final ApiBackend this$0;

    public SingleArgResponseHandler(ApiBackend apiBackend, String string2) {
        super(1);
        this.this$0 = apiBackend;
        this.$informationValue = string2;
    }

    @Override
    public final ClientResponse invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "it");
            return ApiBackend.getBackendParser(this.this$0).parseAuthSimpleWithSecret(response2, this.$informationValue);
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
