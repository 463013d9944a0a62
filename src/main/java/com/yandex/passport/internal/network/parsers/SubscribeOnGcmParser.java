/*
 * Wraps a given ResponseParser as a bound one-argument function that answers, as a boxed boolean,
 * what its isStatusOk reports for an HTTP response.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class SubscribeOnGcmParser extends FunctionReferenceImpl implements Function1 {
    public SubscribeOnGcmParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseSubscribeOnGcmResponse", "parseSubscribeOnGcmResponse(Lokhttp3/Response;)Z", 0);
    }

    @Override
    public Object invoke(Object object) {
        // Boxing is needed because Function1 returns an object; valueOf reuses the cached TRUE and
        // FALSE.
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
        // The cast is erased, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
