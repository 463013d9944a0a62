/*
 * Stateless Kotlin function reference to the static ResponseParser method that reads a country
 * string from an HTTP response; the single shared INSTANCE serves every caller. Checked exceptions
 * raised while parsing escape unwrapped.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class CountrySuggestionParser extends FunctionReferenceImpl implements Function1 {

    public static final CountrySuggestionParser INSTANCE = new CountrySuggestionParser();

    public CountrySuggestionParser() {
        // No receiver is passed because the target method is static.
        super(1, ResponseParser.class, "parseCountrySuggestionResponse", "parseCountrySuggestionResponse(Lokhttp3/Response;)Ljava/lang/String;", 0);
    }

    public final String invoke(Response response) {
        try {
            return ResponseParser.parseCountry(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge for callers using the erased Function1; an argument that is not a Response fails with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object p1) {
        return invoke((Response) p1);
    }
}
