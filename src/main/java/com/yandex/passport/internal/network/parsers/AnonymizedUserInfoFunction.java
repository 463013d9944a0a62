/*
 * Adapts a bound ResponseParser into a Kotlin Function1 from an OkHttp response to a JwtToken. Any
 * caller holding it as a plain function goes through the Object overload, which casts and
 * delegates to the typed invoke. Parser failures propagate unchanged through rethrow.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.auth.model.JwtToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class AnonymizedUserInfoFunction extends FunctionReferenceImpl implements Function1 {
    public AnonymizedUserInfoFunction(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseAnonymizedUserInfo", "parseAnonymizedUserInfo(Lokhttp3/Response;)Lcom/yandex/passport/internal/entities/JwtToken;", 0);
    }

    public final JwtToken invoke(Response response) {
        try {
            // The receiver is the parser given to the constructor, cast back from the superclass
            // field.
            return ((ResponseParser) this.receiver).parseJwt(response);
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
        // A non-Response argument fails here with ClassCastException before any parsing happens.
        return invoke((Response) p1);
    }
}
