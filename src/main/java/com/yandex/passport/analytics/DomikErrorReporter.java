package com.yandex.passport.analytics;

import android.util.Log;

import androidx.collection.ArrayMap;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import kotlin.y.b0;

/**
 * Reports experiment-related server dates, reasons and errors to the analytics tracker.
 */
public final class DomikErrorReporter {

    public final AnalyticsTrackerWrapper tracker;

    public DomikErrorReporter(AnalyticsTrackerWrapper tracker) {
        kotlin.d0.d.l_2.c(tracker, "tracker");
        this.tracker = tracker;
    }
    private void track(AnalyticsEvents.EventBase event, kotlin.l_2<String, String>... pairs) {
        // Passes a copy of the varargs array, so later changes to the caller's array do not reach
        // the tracker.
        this.tracker.report(event, b0.b(Arrays.copyOf(pairs, pairs.length)));
    }

    public final void reportServerDate(String serverDate) {
        kotlin.l_2<String, String>[] pairs = new kotlin.l_2[1];
        // A null server date is sent as "0", so the server_date key is always present.
        String value = "0";
        if (serverDate != null) {
            value = serverDate;
        }
        pairs[0] = kotlin.q_2.a("server_date", value);
        track(AnalyticsEvents.ExperimentsEvent.companion.serverDate(), pairs);
    }

    public final void reportReason(String reason) {
        kotlin.d0.d.l_2.c(reason, "reason");
        track(AnalyticsEvents.ExperimentsEvent.companion.reason(), kotlin.q_2.a("reason", reason));
    }

    public final void reportError(Throwable throwable) {
        kotlin.d0.d.l_2.c(throwable, "throwable");
        // A fresh map per call, because error is only sometimes present.
        Map<String, String> map = new ArrayMap<>();
        // network failures are reported without a stack trace
        if (!(throwable instanceof IOException)) {
            map.put("error", Log.getStackTraceString(throwable));
        }
        // message is put even when getMessage() returns null.
        map.put("message", throwable.getMessage());
        this.tracker.report(AnalyticsEvents.ExperimentsEvent.companion.error(), map);
    }
}
