/*
 * Wraps a given ResponseParser as a bound one-argument function that runs its verifyStatus on an
 * HTTP response.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class SendAuthToTrackParser extends FunctionReferenceImpl implements Function1 {
    public SendAuthToTrackParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseSendAuthToTrackResponse", "parseSendAuthToTrackResponse(Lokhttp3/Response;)Ljava/lang/Void;", 0);
    }

    public final Void invoke(Response response) {
        try {
            // Void has no instances, so the value returned here can only be null; returning at all
            // is the signal of success.
            return ((ResponseParser) this.receiver).verifyStatus(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((Response) p1);
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erased cast: the caught throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
