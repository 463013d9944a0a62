/*
 * Provides a shared, stateless Kotlin function that turns an HTTP response into a list of login
 * strings by calling the static ResponseParser.parseLogins. The reference has no receiver, so the
 * single INSTANCE can serve every caller.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class LoginSuggestionsParser
extends FunctionReferenceImpl
implements Function1 {
    public static final LoginSuggestionsParser INSTANCE = new LoginSuggestionsParser();

    public LoginSuggestionsParser() {
        // No receiver is passed here, unlike the bound parsers, because the target is called
        // statically.
        super(1, ResponseParser.class, "parseLoginSuggestionsResponse", "parseLoginSuggestionsResponse(Lokhttp3/Response;)Ljava/util/List;", 0);
    }

    public final List<String> invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            return ResponseParser.parseLogins(response2);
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
        // Casts to Response for the typed overload; an argument of another type fails with
        // ClassCastException.
        return invoke((Response) p1);
    }
}
