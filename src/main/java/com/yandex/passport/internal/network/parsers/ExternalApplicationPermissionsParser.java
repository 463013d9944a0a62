/*
 * Adapts a bound ResponseParser into a Kotlin one-argument function that turns an HTTP response
 * into a PermissionsResult, produced by the parser's parseConsentRequest. The parser passed to the
 * constructor becomes the receiver, and both invoke overloads end in that single delegate call.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.parcelable.PermissionsResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class ExternalApplicationPermissionsParser
extends FunctionReferenceImpl
implements Function1 {
    public ExternalApplicationPermissionsParser(ResponseParser responseParser) {
        super(1, (Object)responseParser, ResponseParser.class, "parseExternalApplicationPermissionsResponse", "parseExternalApplicationPermissionsResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/ExternalApplicationPermissionsResult;", 0);
    }

    public final PermissionsResult invoke(Response response2) {
        try {
            // The null check sits inside the try, so its failure reaches the caller unchanged
            // through rethrow, like any parser error.
            Intrinsics.checkNotNullParameter(response2, "p1");
            return ((ResponseParser)this.receiver).parseConsentRequest(response2);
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
