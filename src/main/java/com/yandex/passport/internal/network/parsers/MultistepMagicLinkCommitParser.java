/*
 * Wraps a given ResponseParser as a bound one-argument function that runs its
 * checkAccountAuthPassed on an HTTP response and yields Unit.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class MultistepMagicLinkCommitParser extends FunctionReferenceImpl implements Function1 {
    public MultistepMagicLinkCommitParser(ResponseParser responseParser) {
        // Passing the parser as receiver binds it, so invoke takes only the response.
        super(1, responseParser, ResponseParser.class, "parseMultistepMagicLinkCommitResponse", "parseMultistepMagicLinkCommitResponse(Lokhttp3/Response;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        parse((Response) object);
        return Unit.INSTANCE;
    }

    public final void parse(Response response) {
        // Any throwable from checkAccountAuthPassed is rethrown as is; otherwise the call ends
        // normally with no value.
        try {
            ((ResponseParser) this.receiver).checkAccountAuthPassed(response);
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
