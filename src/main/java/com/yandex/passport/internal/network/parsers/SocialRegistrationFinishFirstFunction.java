/*
 * Provides a singleton Kotlin Function1 that checks an OkHttp response with
 * ResponseParser.checkErrors and returns Unit. No parser instance is bound, so the one shared
 * INSTANCE serves every caller. A response that fails the check surfaces as the parser's own
 * exception, which passes through rethrow without being wrapped or declared.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class SocialRegistrationFinishFirstFunction extends FunctionReferenceImpl implements Function1 {
    public static final SocialRegistrationFinishFirstFunction INSTANCE = new SocialRegistrationFinishFirstFunction();

    public SocialRegistrationFinishFirstFunction() {
        super(1, ResponseParser.class, "parseSocialRegistrationFinishResponse", "parseSocialRegistrationFinishResponse(Lokhttp3/Response;)V", 0);
    }

    public final void checkSocialRegistrationFinishFirst(Response response) {
        try {
            // Errors can only come back as exceptions, since the check returns nothing.
            ResponseParser.checkErrors(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object response) {
        checkSocialRegistrationFinishFirst((Response) response);
        // Unit is returned so that the void check fits Function1's Object result.
        return Unit.INSTANCE;
    }

    // Passes checked exceptions of the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
