/*
 * Provides a singleton Kotlin Function1 that checks an OkHttp response with a static
 * ResponseParser method and produces no value. Success is signalled only by returning Unit; a
 * rejected response shows up as whatever exception the check throws, which rethrow passes on
 * unchanged.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class SmsCodeVerificationFunction extends FunctionReferenceImpl implements Function1 {
    public static final SmsCodeVerificationFunction INSTANCE = new SmsCodeVerificationFunction();

    public SmsCodeVerificationFunction() {
        super(1, ResponseParser.class, "parseSmsCodeVerificationResponse", "parseSmsCodeVerificationResponse(Lokhttp3/Response;)V", 0);
    }

    public final void checkSmsCodeVerification(Response response) {
        try {
            // The check has no result, so a bad response can be reported only by throwing.
            ResponseParser.checkResponse(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object response) {
        checkSmsCodeVerification((Response) response);
        // Unit.INSTANCE stands in for a void result, because Function1 must return an object.
        return Unit.INSTANCE;
    }

    // Passes checked exceptions of the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
