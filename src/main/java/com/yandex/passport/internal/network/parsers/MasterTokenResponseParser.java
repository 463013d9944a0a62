/*
 * Presents the parseAccessToken method of a bound ResponseParser as a Kotlin one-argument
 * function, so code that only knows Function1 can read a MasterToken from an HTTP response. Its
 * code is the same as MasterTokenResponseFunction, so both give the same result for the same
 * parser and response.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class MasterTokenResponseParser
extends FunctionReferenceImpl
implements Function1 {
    public MasterTokenResponseParser(ResponseParser responseParser) {
        super(1, (Object)responseParser, ResponseParser.class, "parseMasterTokenResponse", "parseMasterTokenResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/MasterToken;", 0);
    }

    public final MasterToken invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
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
        // This is the untyped Function1 entry point. A non-Response argument fails with
        // ClassCastException before any parsing.
        return invoke((Response) p1);
    }
}
