/*
 * Exposes a bound ResponseParser as a Kotlin one-argument function that reads a UserInfo from an
 * HTTP response through parseCachedResponse. The constructor stores the parser as the receiver,
 * together with its name and signature text. Each invoke casts the receiver back and delegates to
 * it.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.account.UserInfo;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class UserInfoResponseParser
extends FunctionReferenceImpl
implements Function1 {
    public UserInfoResponseParser(ResponseParser responseParser) {
        super(1, (Object)responseParser, ResponseParser.class, "parseUserInfoResponse", "parseUserInfoResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/UserInfo2;", 0);
    }

    public final UserInfo invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "p1");
            return ((ResponseParser)this.receiver).parseCachedResponse(response2);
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
        // This is the Function1 entry point. A non-Response argument fails with
        // ClassCastException, and the UserInfo comes back typed as Object.
        return invoke((Response) p1);
    }
}
