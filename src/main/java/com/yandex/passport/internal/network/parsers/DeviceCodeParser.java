/*
 * Stateless Kotlin function reference to the static ResponseParser method that builds a DeviceCode
 * from an HTTP response, shared through INSTANCE. Parser exceptions, checked or not, propagate
 * unchanged to whoever invokes it.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.auth.model.DeviceCode;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class DeviceCodeParser extends FunctionReferenceImpl implements Function1 {

    public static final DeviceCodeParser INSTANCE = new DeviceCodeParser();

    public DeviceCodeParser() {
        super(1, ResponseParser.class, "parseGetDeviceCodeResponse", "parseGetDeviceCodeResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/entities/DeviceCode;", 0);
    }

    public final DeviceCode invoke(Response response) {
        try {
            return ResponseParser.parseDeviceCode(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Entry point for callers using the erased Function1; an argument that is not a Response fails
     * with ClassCastException before any parsing.
     */
    @Override
    public Object invoke(Object p1) {
        return invoke((Response) p1);
    }
}
