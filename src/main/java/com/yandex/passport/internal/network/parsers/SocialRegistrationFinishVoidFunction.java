/*
 * Exposes ResponseParser.checkErrors as a shared Kotlin Function1 that validates an OkHttp
 * response and returns Unit. Callers learn of success only by the call returning normally;
 * otherwise the parser's exception reaches them unchanged through rethrow, checked or not. The
 * single INSTANCE holds no receiver or other state.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class SocialRegistrationFinishVoidFunction extends FunctionReferenceImpl implements Function1 {
    public static final SocialRegistrationFinishVoidFunction INSTANCE = new SocialRegistrationFinishVoidFunction();

    public SocialRegistrationFinishVoidFunction() {
        super(1, ResponseParser.class, "parseSocialRegistrationFinishResponse", "parseSocialRegistrationFinishResponse(Lokhttp3/Response;)V", 0);
    }

    public final void checkSocialRegistrationFinish(Response response) {
        try {
            // The check returns nothing, so exceptions are the only way it can report a failure.
            ResponseParser.checkErrors(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object response) {
        checkSocialRegistrationFinish((Response) response);
        // Unit.INSTANCE fills Function1's object result for this void check.
        return Unit.INSTANCE;
    }

    // Passes checked exceptions of the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
