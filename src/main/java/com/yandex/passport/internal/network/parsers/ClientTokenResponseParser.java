/*
 * Kotlin function reference bound to one ResponseParser instance, which pulls an access token
 * string out of an HTTP response. The typed invoke does the work. The Object overload casts its
 * argument and delegates, and it is the method reached by callers that hold a plain Function1.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class ClientTokenResponseParser extends FunctionReferenceImpl implements Function1 {
    public ClientTokenResponseParser(ResponseParser responseParser) {
        // The bound receiver and the target's name and signature are what this reference reports
        // for equality and description.
        super(1, responseParser, ResponseParser.class, "parseClientTokenResponse", "parseClientTokenResponse(Lokhttp3/Response;)Ljava/lang/String;", 0);
    }

    public final String invoke(Response response) {
        try {
            return ((ResponseParser) this.receiver).fetchAccessToken(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((Response) p1);
    }
}
