/*
 * Exposes the static ResponseParser.ensureStatusOk check as a Kotlin one-argument function over
 * HTTP responses that yields Unit.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class BindPhoneCommitParser extends FunctionReferenceImpl implements Function1 {
    /**
     * The object holds no state and calls a static method, so a single shared instance can serve
     * all callers.
     */
    public static final BindPhoneCommitParser INSTANCE = new BindPhoneCommitParser();

    public BindPhoneCommitParser() {
        super(1, ResponseParser.class, "parseBindPhoneCommitResponse", "parseBindPhoneCommitResponse(Lokhttp3/Response;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        parse((Response) object);
        // The check returns nothing, so Unit is the function's result; a throwable from the check
        // escapes instead.
        return Unit.INSTANCE;
    }

    public final void parse(Response response) {
        try {
            ResponseParser.ensureStatusOk(response);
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
