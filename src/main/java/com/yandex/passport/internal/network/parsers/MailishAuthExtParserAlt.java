/*
 * Provides a second stateless function object, INSTANCE, that maps an HTTP response to a
 * MasterToken through the static ResponseParser.parseTokenResponse. Its code matches
 * MailishAuthExtParser line for line, so either instance can be used wherever a Function1 from
 * Response to MasterToken is expected.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class MailishAuthExtParserAlt
extends FunctionReferenceImpl
implements Function1 {
    /**
     * Created during class initialisation and held in a final field, so every user shares this one
     * object.
     */
    public static final MailishAuthExtParserAlt INSTANCE = new MailishAuthExtParserAlt();

    public MailishAuthExtParserAlt() {
        super(1, ResponseParser.class, "parseMasterTokenByMailishAuthResponseExt", "parseMasterTokenByMailishAuthResponseExt(Lokhttp3/Response;)Lcom/yandex/passport/internal/MasterToken;", 0);
    }

    public final MasterToken invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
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
