/*
 * Exposes the static ResponseParser.parseCodeSentResult as a Kotlin one-argument function turning
 * an HTTP response into a PhoneConfirmationResult.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class PhoneConfirmationParser extends FunctionReferenceImpl implements Function1 {
    public static final PhoneConfirmationParser INSTANCE = new PhoneConfirmationParser();

    public PhoneConfirmationParser() {
        // Unbound reference: no receiver is given, matching the static call made in invoke.
        super(1, ResponseParser.class, "parseSmsCodeSendingResponse", "parseSmsCodeSendingResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult;", 0);
    }

    public final PhoneConfirmationResult invoke(Response response) {
        try {
            // The parser's result is returned as is; anything it throws goes on through rethrow.
            return ResponseParser.parseCodeSentResult(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Casting first means a non-Response argument fails with ClassCastException before parsing
        // starts.
        return invoke((Response) p1);
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
