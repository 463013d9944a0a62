package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.network.response.LoginSdkResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

/**
 * Bound reference to parseLoginSdkTokenResponse on the ResponseParser given to the constructor.
 */
public final class LoginSdkTokenParser extends FunctionReferenceImpl implements Function1<Response, LoginSdkResult> {
    public LoginSdkTokenParser(ResponseParser responseParser) {
        // The name and JVM signature must match the target method, because Kotlin reflection and
        // reference equality read them.
        super(1, responseParser, ResponseParser.class, "parseLoginSdkTokenResponse", "parseLoginSdkTokenResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/LoginSdkResult;", 0);
    }

    @Override
    public final LoginSdkResult invoke(Response response) {
        return ((ResponseParser) this.receiver).parseLoginSdkTokenResponse(response);
    }
}
