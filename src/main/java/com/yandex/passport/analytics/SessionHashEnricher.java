/*
 * Function1 that copies the DomikStatefulReporter's current session hash into a map under
 * session_hash, returning Unit. The hash is read again on every call rather than cached, so a
 * change on the reporter shows up in the next enriched map. When the hash is null the map is left
 * unchanged.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.Map;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SessionHashEnricher extends Lambda implements Function1 {

    public final DomikStatefulReporter statefulReporter;

    public SessionHashEnricher(DomikStatefulReporter statefulReporter) {
        super(1);
        this.statefulReporter = statefulReporter;
    }
    public final void enrich(Map<String, String> data) {
        String sessionHash = statefulReporter.getSessionHash();
        if (sessionHash != null) {
            data.put("session_hash", sessionHash);
        }
    }

    @Override
    public Object invoke(Object obj) {
        enrich((Map<String, String>) obj);
        return Unit.INSTANCE;
    }
}
