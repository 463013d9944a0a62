/*
 * Supplies a shared Kotlin one-argument function that reads a PersonProfile from an HTTP response
 * through the static ResponseParser.parseAccountProfile. It has no receiver and no field besides
 * INSTANCE, so it keeps no state and can be reused for every response.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.auth.model.PersonProfile;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class PersonProfileParser
extends FunctionReferenceImpl
implements Function1 {
    public static final PersonProfileParser INSTANCE = new PersonProfileParser();

    public PersonProfileParser() {
        super(1, ResponseParser.class, "parseGetPersonProfileResponse", "parseGetPersonProfileResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/entities/PersonProfile;", 0);
    }

    public final PersonProfile invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            // A null response is rejected above, before this call; either failure leaves through
            // rethrow as the original throwable.
            return ResponseParser.parseAccountProfile(response2);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Object invoke(Object p1) {
        // The untyped overload casts to Response; an argument of another type fails with
        // ClassCastException.
        return invoke((Response) p1);
    }
}
