/*
 * Wraps a given ResponseParser as a bound one-argument function that reports, as a boxed boolean,
 * what its isOkResponse says about an HTTP response.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class LinkageCreationParser extends FunctionReferenceImpl implements Function1 {
    public LinkageCreationParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseLinkageCreationResponse", "parseLinkageCreationResponse(Lokhttp3/Response;)Z", 0);
    }

    @Override
    public Object invoke(Object object) {
        // Boolean.valueOf returns the cached TRUE or FALSE, so no new object is made per call.
        return Boolean.valueOf(parse((Response) object));
    }

    public final boolean parse(Response response) {
        try {
            // The receiver is the ResponseParser given to the constructor, kept by the base class.
            return ((ResponseParser) this.receiver).isOkResponse(response);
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
