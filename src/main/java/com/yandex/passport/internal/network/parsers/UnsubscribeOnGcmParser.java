/*
 * Wraps a given ResponseParser as a bound one-argument function that returns, boxed, the boolean
 * its isStatusOk reports for an HTTP response.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class UnsubscribeOnGcmParser extends FunctionReferenceImpl implements Function1 {
    public UnsubscribeOnGcmParser(ResponseParser responseParser) {
        // The parser passed in becomes the receiver that parse casts and calls.
        super(1, responseParser, ResponseParser.class, "parseUnsubscribeOnGcmResponse", "parseUnsubscribeOnGcmResponse(Lokhttp3/Response;)Z", 0);
    }

    @Override
    public Object invoke(Object object) {
        // Function1 must return an object, so the primitive result is boxed; valueOf reuses the
        // cached TRUE and FALSE.
        return Boolean.valueOf(parse((Response) object));
    }

    public final boolean parse(Response response) {
        try {
            return ((ResponseParser) this.receiver).isStatusOk(response);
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
