/*
 * Exposes the static ResponseParser.checkStatusOnly as a Kotlin one-argument function over HTTP
 * responses that yields Unit; its shared instance is the parser SendDeviceAuthorizationTask passes
 * to ApiBackend.execute.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class DeviceAuthorizationCommitParser extends FunctionReferenceImpl implements Function1 {
    /**
     * Stateless and unbound, so this one shared instance is enough.
     */
    public static final DeviceAuthorizationCommitParser INSTANCE = new DeviceAuthorizationCommitParser();

    public DeviceAuthorizationCommitParser() {
        super(1, ResponseParser.class, "parseSubmitDeviceAuthorizationResponse", "parseSubmitDeviceAuthorizationResponse(Lokhttp3/Response;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        parse((Response) object);
        // Unit is returned whenever checkStatusOnly returns normally; anything it throws
        // propagates unchanged.
        return Unit.INSTANCE;
    }

    public final void parse(Response response) {
        try {
            ResponseParser.checkStatusOnly(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes on checked exceptions of the parser without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
