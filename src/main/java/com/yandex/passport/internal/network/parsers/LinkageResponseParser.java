/*
 * Lets a bound ResponseParser be passed around as a Kotlin one-argument function that reads a
 * Linkage out of an HTTP response through parseYandexTokenStatus. Construction only records the
 * receiver and the name text; no parsing happens until invoke.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.account.Linkage;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class LinkageResponseParser
extends FunctionReferenceImpl
implements Function1 {
    public LinkageResponseParser(ResponseParser responseParser) {
        super(1, (Object)responseParser, ResponseParser.class, "parseLinkageResponse", "parseLinkageResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/Linkage;", 0);
    }

    public final Linkage invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            // FunctionReferenceImpl holds the receiver as an Object, so it is cast back to the
            // ResponseParser that the constructor stored.
            return ((ResponseParser)this.receiver).parseYandexTokenStatus(response2);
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
