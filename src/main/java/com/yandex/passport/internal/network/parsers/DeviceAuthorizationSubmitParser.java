/*
 * Exposes the static ResponseParser.checkStatusOnly as a Kotlin one-argument function over HTTP
 * responses yielding Unit; SubmitDeviceAuthorizationTask passes its shared instance to
 * ApiBackend.execute.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class DeviceAuthorizationSubmitParser extends FunctionReferenceImpl implements Function1 {
    public static final DeviceAuthorizationSubmitParser INSTANCE = new DeviceAuthorizationSubmitParser();

    public DeviceAuthorizationSubmitParser() {
        super(1, ResponseParser.class, "parseSubmitDeviceAuthorizationResponse", "parseSubmitDeviceAuthorizationResponse(Lokhttp3/Response;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        // The cast fails with ClassCastException for a non-Response argument before the status is
        // checked.
        parse((Response) object);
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
        // Because the cast is erased, the throwable from checkStatusOnly reaches the caller
        // exactly as thrown.
        throw (T) thrown;
    }
}
