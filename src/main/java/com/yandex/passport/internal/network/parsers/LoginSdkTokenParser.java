/*
 * Wraps a given ResponseParser as a bound one-argument function that turns an HTTP response into
 * PassportParcelData through its parseOAuthToken.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.parcelable.PassportParcelData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class LoginSdkTokenParser extends FunctionReferenceImpl implements Function1 {
    public LoginSdkTokenParser(ResponseParser responseParser) {
        // The name and signature passed up are descriptive metadata for the reference; they do not
        // choose the method invoke calls.
        super(1, responseParser, ResponseParser.class, "parseLoginSdkTokenResponse", "parseLoginSdkTokenResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/LoginSdkResult;", 0);
    }

    public final PassportParcelData invoke(Response response) {
        try {
            return ((ResponseParser) this.receiver).parseOAuthToken(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Bridge for untyped Function1 callers; it only casts and delegates to the typed invoke.
        return invoke((Response) p1);
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
