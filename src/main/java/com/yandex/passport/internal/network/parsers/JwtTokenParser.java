/*
 * Exposes a bound ResponseParser as a Kotlin one-argument function that maps an HTTP response to a
 * JwtToken through the parser's parseSessionResponse. Callers use it through Function1, whose
 * untyped invoke casts its argument to Response and forwards it to the typed overload.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.auth.model.JwtToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class JwtTokenParser
extends FunctionReferenceImpl
implements Function1 {
    public JwtTokenParser(ResponseParser responseParser) {
        super(1, (Object)responseParser, ResponseParser.class, "parseJwtToken", "parseJwtToken(Lokhttp3/Response;)Lcom/yandex/passport/internal/entities/JwtToken;", 0);
    }

    public final JwtToken invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            return ((ResponseParser)this.receiver).parseSessionResponse(response2);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast to T is erased, nothing is converted: the caught throwable, checked or
        // not, is rethrown as the same object.
        throw (T) thrown;
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((Response) p1);
    }
}
