/*
 * Wraps a given ResponseParser as a bound one-argument function that runs its
 * checkStatusWithErrors on an HTTP response and yields Unit.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class MagicLinkInvalidateParser extends FunctionReferenceImpl implements Function1 {
    public MagicLinkInvalidateParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseMultistepMagicLinkInvalidateResponse", "parseMultistepMagicLinkInvalidateResponse(Lokhttp3/Response;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        parse((Response) object);
        // No value is produced: returning Unit means the check finished without throwing.
        return Unit.INSTANCE;
    }

    public final void parse(Response response) {
        // Errors raised by checkStatusWithErrors, checked ones included, leave through rethrow
        // unwrapped.
        try {
            ((ResponseParser) this.receiver).checkStatusWithErrors(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so this line throws the original object.
        throw (T) thrown;
    }
}
