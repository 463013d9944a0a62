/*
 * Reduces an HTTP response to its status code as a shared Kotlin one-argument function, with no
 * body parsing and no parser instance.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class TokenRevokingResponseParser
extends FunctionReferenceImpl
implements Function1 {
    public static final TokenRevokingResponseParser INSTANCE = new TokenRevokingResponseParser();

    public TokenRevokingResponseParser() {
        super(1, ResponseParser.class, "parseTokenRevokingResponse", "parseTokenRevokingResponse(Lokhttp3/Response;)I", 0);
    }

    /**
     * There is no try block here; a null response fails the check below directly, and code() only
     * reads the status.
     */
    public final int invoke(Response response2) {
        Intrinsics.checkNotNullParameter(response2, "p1");
        return response2.code();
    }

    @Override
    public Object invoke(Object object) {
        // Boxes the int status into an Integer for Function1 callers.
        return invoke((Response) object);
    }
}
