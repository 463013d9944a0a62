/*
 * Exposes the static ResponseParser.parseCodeSentDetails as a Kotlin one-argument function turning
 * an HTTP response into a BindPhoneConfirmationResult.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class BindPhoneSubmitParser extends FunctionReferenceImpl implements Function1 {
    public static final BindPhoneSubmitParser INSTANCE = new BindPhoneSubmitParser();

    public BindPhoneSubmitParser() {
        // No receiver is passed, so the reference is unbound; the static call in invoke needs
        // none.
        super(1, ResponseParser.class, "parseBindPhoneSubmitResponse", "parseBindPhoneSubmitResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult$BindPhoneConfirmationResult;", 0);
    }

    public final PhoneConfirmationResult.BindPhoneConfirmationResult invoke(Response response) {
        try {
            // A checked exception from the parser is not wrapped: rethrow sends the same throwable
            // on to the caller of invoke.
            return ResponseParser.parseCodeSentDetails(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((Response) p1);
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is demanded.
        throw (T) thrown;
    }
}
