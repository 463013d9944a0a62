/*
 * Exposes the static ResponseParser.parseTrackId as a Kotlin one-argument function that reads a
 * string from an HTTP response.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class TrackWithUidParser extends FunctionReferenceImpl implements Function1 {
    public static final TrackWithUidParser INSTANCE = new TrackWithUidParser();

    public TrackWithUidParser() {
        // The name and signature passed up are metadata describing the reference; the method
        // actually called is fixed in invoke.
        super(1, ResponseParser.class, "parseTrackWithUidResponse", "parseTrackWithUidResponse(Lokhttp3/Response;)Ljava/lang/String;", 0);
    }

    public final String invoke(Response response) {
        try {
            // Checked exceptions from parseTrackId pass through unchanged.
            return ResponseParser.parseTrackId(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // A non-Response argument fails with ClassCastException before parsing.
        return invoke((Response) p1);
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
