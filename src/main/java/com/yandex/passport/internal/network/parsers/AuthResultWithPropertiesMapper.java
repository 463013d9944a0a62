/*
 * Kotlin function object that turns an HTTP response into a Code. It hands the response to the
 * backend's parser, together with the stored environment and a fixed analytics event. Any parser
 * failure, including a checked exception, reaches the caller unchanged rather than wrapped.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.account.Code;
import com.yandex.passport.account.Environment;
import com.yandex.passport.core.analytics.AnalyticsEvents;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class AuthResultWithPropertiesMapper extends Lambda<Code> implements Function1<Response, Code> {
    public final ApiBackend backend;
    public final Environment environment;

    public AuthResultWithPropertiesMapper(ApiBackend backend, Environment environment) {
        super(1);
        this.backend = backend;
        this.environment = environment;
    }

    @Override
    public final Code invoke(Response response) {
        try {
            return ApiBackend.getBackendParser(this.backend).parseCodeResponse(response, this.environment, AnalyticsEvents.CoreEvent.codeByTokenRequested);
        } catch (Throwable thrown) {
            // The throw keyword only lets the compiler see that the method ends here, because
            // rethrow throws and never returns.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
