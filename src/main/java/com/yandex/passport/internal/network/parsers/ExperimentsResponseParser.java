/*
 * Wraps a bound ResponseParser as a Kotlin one-argument function that turns an HTTP response into
 * an ExperimentsJsonContainer. The constructor stores the parser as the reference's receiver,
 * along with its name and signature text. Each later invoke casts that receiver back and delegates
 * to it, so the parser given here is the one used on every call.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.parcelable.ExperimentsJsonContainer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class ExperimentsResponseParser
extends FunctionReferenceImpl
implements Function1 {
    public ExperimentsResponseParser(ResponseParser responseParser) {
        super(1, (Object)responseParser, ResponseParser.class, "parseExperimentsResponse", "parseExperimentsResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/ExperimentsJsonContainer;", 0);
    }

    public final ExperimentsJsonContainer invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            return ((ResponseParser)this.receiver).parseExperimentsResponse(response2);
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
        // This is the untyped entry point used through Function1. An argument that is not a
        // Response fails here with ClassCastException before any parsing.
        return invoke((Response) p1);
    }
}
