/*
 * Provides a shared, receiver-less Kotlin Function1 that turns an OkHttp response into a String by
 * calling a static ResponseParser method. The singleton INSTANCE can be passed wherever such a
 * function is expected. Parser exceptions propagate unwrapped.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class LoginValidationFunction extends FunctionReferenceImpl implements Function1 {
    public static final LoginValidationFunction INSTANCE = new LoginValidationFunction();

    public LoginValidationFunction() {
        // No receiver is passed, so this.receiver is unused; the static call below needs no parser
        // instance.
        super(1, ResponseParser.class, "parseLoginValidationResponse", "parseLoginValidationResponse(Lokhttp3/Response;)Ljava/lang/String;", 0);
    }

    public final String invoke(Response response) {
        try {
            return ResponseParser.parseValidationErrors(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions of the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Object invoke(Object p1) {
        // The untyped entry point casts, so a non-Response argument throws ClassCastException.
        return invoke((Response) p1);
    }
}
