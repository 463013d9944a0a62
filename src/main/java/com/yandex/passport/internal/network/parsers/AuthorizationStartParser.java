/*
 * Wraps a given ResponseParser as a bound one-argument function that turns an HTTP response into
 * an AuthorizationStartResult.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.parcelable.AuthorizationStartResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class AuthorizationStartParser extends FunctionReferenceImpl implements Function1 {
    public AuthorizationStartParser(ResponseParser responseParser) {
        // The name and signature handed up only describe the reference for the Kotlin runtime; the
        // call actually made is the one written in invoke, on this receiver.
        super(1, responseParser, ResponseParser.class, "parseAuthorizationStartResponse", "parseAuthorizationStartResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/AuthorizationStartResult;", 0);
    }

    public final AuthorizationStartResult invoke(Response response) {
        try {
            return ((ResponseParser) this.receiver).parseStartAuthResult(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Untyped entry point; an argument that is not a Response fails with ClassCastException
        // before any parsing.
        return invoke((Response) p1);
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
