/*
 * Binds a ResponseParser into a Kotlin Function1 that maps an OkHttp response to a
 * PhoneNumberValidationResult. The Object overload used through the Function1 interface casts its
 * argument and delegates to the typed invoke, which calls the bound parser. Any throwable from
 * parsing, checked or not, leaves unchanged through rethrow.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.auth.model.PhoneNumberValidationResult;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class PhoneNumberValidationFunction extends FunctionReferenceImpl implements Function1 {
    public PhoneNumberValidationFunction(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseValidatePhoneNumberResponse", "parseValidatePhoneNumberResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/entities/PhoneNumberValidationResult;", 0);
    }

    public final PhoneNumberValidationResult invoke(Response response) {
        try {
            // this.receiver holds the parser passed to the constructor; the cast only recovers its
            // type.
            return ((ResponseParser) this.receiver).parsePhoneNumberValidation(response);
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
        // The cast fails with ClassCastException for any argument that is not a Response.
        return invoke((Response) p1);
    }
}
