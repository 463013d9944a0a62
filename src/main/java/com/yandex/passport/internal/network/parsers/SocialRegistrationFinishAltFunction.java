/*
 * Provides a receiver-less singleton Kotlin Function1 that runs ResponseParser.checkErrors on an
 * OkHttp response and returns Unit. It behaves the same way as the First, Next and Void variants
 * in this package: a response is accepted by returning normally, and any failure reported by the
 * check propagates as the original throwable.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class SocialRegistrationFinishAltFunction extends FunctionReferenceImpl implements Function1 {
    public static final SocialRegistrationFinishAltFunction INSTANCE = new SocialRegistrationFinishAltFunction();

    public SocialRegistrationFinishAltFunction() {
        super(1, ResponseParser.class, "parseSocialRegistrationFinishResponse", "parseSocialRegistrationFinishResponse(Lokhttp3/Response;)V", 0);
    }

    public final void checkSocialRegistrationFinishAlt(Response response) {
        try {
            // Nothing is returned; a response that fails the check can only be reported by the
            // exception thrown here.
            ResponseParser.checkErrors(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object response) {
        checkSocialRegistrationFinishAlt((Response) response);
        // Returning Unit.INSTANCE satisfies Function1's object return type for a check that has no
        // value.
        return Unit.INSTANCE;
    }

    // Passes checked exceptions of the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
