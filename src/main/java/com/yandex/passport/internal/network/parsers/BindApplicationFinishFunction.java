/*
 * Exposes a bound ResponseParser as a Kotlin Function1 that maps an OkHttp response to the
 * parser's boolean status check. The untyped invoke casts the argument, calls
 * isBindApplicationFinished and returns the result boxed as a Boolean. Exceptions thrown by the
 * parser leave unwrapped.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class BindApplicationFinishFunction extends FunctionReferenceImpl implements Function1 {
    public BindApplicationFinishFunction(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseBindApplicationFinishResponse", "parseBindApplicationFinishResponse(Lokhttp3/Response;)Z", 0);
    }

    public final boolean isBindApplicationFinished(Response response) {
        try {
            // The result is whatever isStatusOkChecked decides; a failure inside it surfaces as an
            // exception rather than false.
            return ((ResponseParser) this.receiver).isStatusOkChecked(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object response) {
        // Autoboxing turns the primitive result into a Boolean so it fits Function1's Object
        // return type.
        return isBindApplicationFinished((Response) response);
    }

    // Passes checked exceptions of the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
