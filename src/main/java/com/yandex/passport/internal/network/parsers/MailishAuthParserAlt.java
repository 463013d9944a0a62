/*
 * Holds a second shared function object that parses a MasterToken from an HTTP response with the
 * static ResponseParser.parseXToken, doing exactly what MailishAuthParser does. Both overloads of
 * invoke lead to that one static call; the untyped one first casts its argument to Response.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class MailishAuthParserAlt
extends FunctionReferenceImpl
implements Function1 {
    public static final MailishAuthParserAlt INSTANCE = new MailishAuthParserAlt();

    public MailishAuthParserAlt() {
        super(1, ResponseParser.class, "parseMasterTokenByMailishAuthResponse", "parseMasterTokenByMailishAuthResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/MasterToken;", 0);
    }

    public final MasterToken invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            return ResponseParser.parseXToken(response2);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast does no work at runtime, so the throwable leaves with its original
        // type and stack trace.
        throw (T) thrown;
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((Response) p1);
    }
}
