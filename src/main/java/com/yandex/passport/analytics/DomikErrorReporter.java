/*
 * Reports experiment diagnostics to AnalyticsTrackerWrapper under
 * AnalyticsEvents.ExperimentsEvent: a server date, a reason string and errors. The first two go
 * through the private track helper, which turns string pairs into a map. reportError builds its
 * own ArrayMap instead.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.core.analytics.AnalyticsEvents;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class DomikErrorReporter {

    public final AnalyticsTrackerWrapper tracker;

    public DomikErrorReporter(AnalyticsTrackerWrapper tracker) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
    }
    /**
     * Each call builds a new map from the pairs, so no map is shared between events.
     */
    private void track(AnalyticsEvents.EventBase event, Pair<String, String>... pairs) {
        this.tracker.report(event, MapsKt.mutableMapOf(Arrays.copyOf(pairs, pairs.length)));
    }

    public final void reportServerDate(String serverDate) {
        Pair<String, String>[] pairs = new Pair[1];
        // A missing server date is sent as "0", so the server_date key is always present.
        String value = "0";
        if (serverDate != null) {
            value = serverDate;
        }
        pairs[0] = TuplesKt.to("server_date", value);
        track(AnalyticsEvents.ExperimentsEvent.companion.serverDate(), pairs);
    }

    public final void reportReason(String reason) {
        // Unlike the server date, a null reason is rejected with an exception rather than
        // replaced.
        Intrinsics.checkNotNullParameter(reason, "reason");
        track(AnalyticsEvents.ExperimentsEvent.companion.reason(), TuplesKt.to("reason", reason));
    }

    public final void reportError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Map<String, String> map = new ArrayMap<>();
        // network failures are reported without a stack trace
        if (!(throwable instanceof IOException)) {
            map.put("error", Log.getStackTraceString(throwable));
        }
        // For an IOException this is the only key; getMessage can return null, and that null value
        // is still put.
        map.put("message", throwable.getMessage());
        this.tracker.report(AnalyticsEvents.ExperimentsEvent.companion.error(), map);
    }
}
