/*
 * Parses an HTTP response into a MasterToken by passing it to authorizeWithToken on the captured
 * ApiBackend's parser, together with a DiagnosticEvent captured at construction. As a Kotlin
 * one-argument function, it can be built before the request runs and applied to the response
 * afterwards.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.core.analytics.AnalyticsEvents.DiagnosticEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class MasterTokenRequestHandler
extends Lambda<MasterToken>
implements Function1<Response, MasterToken> {
    /**
     * The same event object goes into every parse made through this handler.
     */
    public final DiagnosticEvent $authParams;
    public final ApiBackend this$0;

    public MasterTokenRequestHandler(ApiBackend apiBackend, DiagnosticEvent diagnosticEvent) {
        super(1);
        this.this$0 = apiBackend;
        this.$authParams = diagnosticEvent;
    }

    @Override
    public final MasterToken invoke(Response response2) {
        try {
            Intrinsics.checkNotNullParameter(response2, "it");
            return ApiBackend.getBackendParser(this.this$0).authorizeWithToken(response2, this.$authParams);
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
