/*
 * Exposes the static ResponseParser.checkResponseAuthorized as a Kotlin one-argument function over
 * HTTP responses that yields Unit.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class UpdatePersonProfileParser extends FunctionReferenceImpl implements Function1 {
    public static final UpdatePersonProfileParser INSTANCE = new UpdatePersonProfileParser();

    public UpdatePersonProfileParser() {
        // No receiver is passed, so the reference is unbound, matching the static check in parse.
        super(1, ResponseParser.class, "parseUpdatePersonProfileResponse", "parseUpdatePersonProfileResponse(Lokhttp3/Response;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        parse((Response) object);
        // Unit is returned only when the check returns normally; any throwable from it leaves
        // through rethrow unchanged.
        return Unit.INSTANCE;
    }

    public final void parse(Response response) {
        try {
            ResponseParser.checkResponseAuthorized(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the caught object itself.
        throw (T) thrown;
    }
}
