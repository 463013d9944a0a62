package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

/**
 * Bound reference to ensureAuthorized: true when the backend still accepts the master token, an
 * InvalidTokenException when it asks for authorization again.
 */
public final class CheckMasterTokenParser extends FunctionReferenceImpl implements Function1 {
    public CheckMasterTokenParser(ResponseParser responseParser) {
        // The arity 1 and the JVM signature string must match
        // ResponseParser.ensureAuthorized(Response), or reflection over this reference describes a
        // different method.
        super(1, responseParser, ResponseParser.class, "ensureAuthorized", "ensureAuthorized(Lokhttp3/Response;)Z", 0);
    }

    @Override
    public Object invoke(Object response) {
        // Every throwable leaves unwrapped, so checked exceptions from ensureAuthorized reach the
        // caller as they were thrown.
        try {
            return ((ResponseParser) this.receiver).ensureAuthorized((Response) response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException and the cast is erased, so the original throwable is
        // thrown unchanged.
        throw (T) thrown;
    }
}
