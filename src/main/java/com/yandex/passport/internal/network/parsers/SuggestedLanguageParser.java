/*
 * Exposes a bound ResponseParser as a Kotlin one-argument function that reads a language string
 * from an HTTP response with parseLanguage. The parser given to the constructor becomes the
 * receiver, which invoke casts back and calls each time.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class SuggestedLanguageParser
extends FunctionReferenceImpl
implements Function1 {
    public SuggestedLanguageParser(ResponseParser responseParser) {
        super(1, (Object)responseParser, ResponseParser.class, "parseSuggestedLanguageResponse", "parseSuggestedLanguageResponse(Lokhttp3/Response;)Ljava/lang/String;", 0);
    }

    public final String invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            // Whatever parseLanguage returns, null included, is passed back unchanged; nothing
            // here checks it.
            return ((ResponseParser)this.receiver).parseLanguage(response2);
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
        // Returns the string as Object for callers that use Function1.
        return invoke((Response) p1);
    }
}
