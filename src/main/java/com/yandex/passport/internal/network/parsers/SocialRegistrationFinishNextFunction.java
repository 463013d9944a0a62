/*
 * Wraps the static ResponseParser.checkErrors as a singleton Kotlin Function1 over OkHttp
 * responses whose result is always Unit. Any caller using it as a plain function goes through the
 * untyped invoke, which casts the argument, runs the check and returns Unit. Checked exceptions
 * from the parser propagate unchanged.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class SocialRegistrationFinishNextFunction extends FunctionReferenceImpl implements Function1 {
    public static final SocialRegistrationFinishNextFunction INSTANCE = new SocialRegistrationFinishNextFunction();

    public SocialRegistrationFinishNextFunction() {
        super(1, ResponseParser.class, "parseSocialRegistrationFinishResponse", "parseSocialRegistrationFinishResponse(Lokhttp3/Response;)V", 0);
    }

    public final void checkSocialRegistrationFinishNext(Response response) {
        try {
            // A failed check aborts with its exception; there is no return value to inspect.
            ResponseParser.checkErrors(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object response) {
        // A non-Response argument throws ClassCastException here before the check runs.
        checkSocialRegistrationFinishNext((Response) response);
        return Unit.INSTANCE;
    }

    // Passes checked exceptions of the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
