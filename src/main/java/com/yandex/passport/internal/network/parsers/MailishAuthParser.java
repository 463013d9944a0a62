/*
 * Supplies a shared Kotlin one-argument function that extracts a MasterToken from an HTTP response
 * by calling the static ResponseParser.parseXToken. It holds no receiver or other state, so the
 * single INSTANCE can be reused by any caller.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class MailishAuthParser
extends FunctionReferenceImpl
implements Function1 {
    public static final MailishAuthParser INSTANCE = new MailishAuthParser();

    public MailishAuthParser() {
        super(1, ResponseParser.class, "parseMasterTokenByMailishAuthResponse", "parseMasterTokenByMailishAuthResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/MasterToken;", 0);
    }

    public final MasterToken invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            // A null response never reaches parseXToken: the check above throws first, and rethrow
            // passes that exception on.
            return ResponseParser.parseXToken(response2);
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
