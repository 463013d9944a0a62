/*
 * Turns an HTTP response into LiteDataOptions by delegating to parseMagicLinkStatus on the
 * ResponseParser bound at construction, packaged as a Kotlin one-argument function. The untyped
 * invoke narrows its argument to Response, and the typed invoke checks it for null. Any failure
 * from either step or from the parser is rethrown unchanged.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.parcelable.LiteDataOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class MagicLinkStatusParser
extends FunctionReferenceImpl
implements Function1 {
    public MagicLinkStatusParser(ResponseParser responseParser) {
        super(1, (Object)responseParser, ResponseParser.class, "parseMagicLinkStatusResponse", "parseMagicLinkStatusResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/MagicLinkStatus;", 0);
    }

    public final LiteDataOptions invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            return ((ResponseParser)this.receiver).parseMagicLinkStatus(response2);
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
        // The result is returned as Object, so callers going through Function1 must cast it back
        // to LiteDataOptions.
        return invoke((Response) p1);
    }
}
