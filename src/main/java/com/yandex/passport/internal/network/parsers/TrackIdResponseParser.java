/*
 * Turns an HTTP response into an AuthUrlResult by delegating to parseTrackWithHost on the
 * ResponseParser bound at construction, packaged as a Kotlin one-argument function. The untyped
 * invoke casts its argument to Response and forwards it to the typed one, which null-checks it and
 * calls the receiver.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.parcelable.AuthUrlResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class TrackIdResponseParser
extends FunctionReferenceImpl
implements Function1 {
    public TrackIdResponseParser(ResponseParser responseParser) {
        super(1, (Object)responseParser, ResponseParser.class, "parseTrackIdByMasterTokenResponse", "parseTrackIdByMasterTokenResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/AuthUrlResult;", 0);
    }

    public final AuthUrlResult invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            // Any failure from the parser, checked or unchecked, is rethrown below as the same
            // object.
            return ((ResponseParser)this.receiver).parseTrackWithHost(response2);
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
