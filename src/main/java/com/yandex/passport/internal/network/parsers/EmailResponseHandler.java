/*
 * Turns an HTTP response into a ClientResponse by passing it to parseAuthSimple on the captured
 * ApiBackend's parser, together with an email string captured at construction. As a Kotlin
 * one-argument function, it can be built before the request runs and applied to whichever response
 * arrives later.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.parcelable.ClientResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class EmailResponseHandler
extends Lambda<ClientResponse>
implements Function1<Response, ClientResponse> {
    /**
     * Set once in the constructor and passed unchanged as the second argument of every parse.
     */
    public final String $email;
    public final ApiBackend this$0;

    public EmailResponseHandler(ApiBackend apiBackend, String string2) {
        super(1);
        this.this$0 = apiBackend;
        this.$email = string2;
    }

    @Override
    public final ClientResponse invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "it");
            return ApiBackend.getBackendParser(this.this$0).parseAuthSimple(response2, this.$email);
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
