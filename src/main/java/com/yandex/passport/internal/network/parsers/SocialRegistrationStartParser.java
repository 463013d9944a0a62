/*
 * Exposes the static ResponseParser.parseAccountTrack as a Kotlin one-argument function turning an
 * HTTP response into a RegistrationTrack.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.parcelable.RegistrationTrack;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class SocialRegistrationStartParser extends FunctionReferenceImpl implements Function1 {
    /**
     * Stateless and unbound, so one shared instance suffices for all calls.
     */
    public static final SocialRegistrationStartParser INSTANCE = new SocialRegistrationStartParser();

    public SocialRegistrationStartParser() {
        super(1, ResponseParser.class, "parseSocialRegistrationStartResponse", "parseSocialRegistrationStartResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/SocialRegistrationStartResponse;", 0);
    }

    public final RegistrationTrack invoke(Response response) {
        try {
            // The result comes straight from the parser; nothing is validated or cached here.
            return ResponseParser.parseAccountTrack(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Bridge used through the untyped Function1 interface; it casts and defers to the typed
        // invoke.
        return invoke((Response) p1);
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
