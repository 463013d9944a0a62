/*
 * Offers one stateless Kotlin function, INSTANCE, that reads a MasterToken from an HTTP response
 * by calling the static ResponseParser.parseTokenResponse. The reference is unbound, so its
 * constructor supplies only the owner class, the name and the signature text, and every call goes
 * straight to that static method.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class MailishAuthExtParser
extends FunctionReferenceImpl
implements Function1 {
    public static final MailishAuthExtParser INSTANCE = new MailishAuthExtParser();

    public MailishAuthExtParser() {
        super(1, ResponseParser.class, "parseMasterTokenByMailishAuthResponseExt", "parseMasterTokenByMailishAuthResponseExt(Lokhttp3/Response;)Lcom/yandex/passport/internal/MasterToken;", 0);
    }

    public final MasterToken invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            // A parser failure, including a checked exception, propagates through the catch below
            // as the same throwable.
            return ResponseParser.parseTokenResponse(response2);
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
