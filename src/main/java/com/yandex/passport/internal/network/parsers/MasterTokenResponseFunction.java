/*
 * Wraps a bound ResponseParser as a Kotlin one-argument function that turns an HTTP response into
 * a MasterToken, obtained from the parser's parseAccessToken. The parser given to the constructor
 * is the receiver for every later call.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class MasterTokenResponseFunction
extends FunctionReferenceImpl
implements Function1 {
    public MasterTokenResponseFunction(ResponseParser responseParser) {
        super(1, (Object)responseParser, ResponseParser.class, "parseMasterTokenResponse", "parseMasterTokenResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/MasterToken;", 0);
    }

    public final MasterToken invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            // Exceptions from parseAccessToken are caught as Throwable and rethrown as the same
            // object, so checked parser errors still reach the caller.
            return ((ResponseParser)this.receiver).parseAccessToken(response2);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((Response) p1);
    }
}
