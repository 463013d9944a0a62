/*
 * Reports the steps of a social application bind flow to the shared analytics tracker. Each public
 * method picks one event from the bind event set, builds string key/value pairs, and passes them
 * to trackEvent, which turns them into a new mutable map for the tracker. In
 * reportApplicationStart and reportStatus a null input is sent as the literal text "null" rather
 * than a null value.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.core.analytics.AnalyticsEvents;
import android.util.Log;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ApplicationEventReporter {
    public final AnalyticsTrackerWrapper tracker;

    public ApplicationEventReporter(AnalyticsTrackerWrapper tracker) {
        this.tracker = tracker;
    }

    public final void reportApplicationStart(String applicationName, String clientId) {
        // A null client id becomes the text "null", so the client_id pair always has a value.
        Pair<String, String>[] params = new Pair[2];
        params[0] = TuplesKt.to("application_name", applicationName);
        String clientIdValue = clientId;
        if (clientId == null) {
            clientIdValue = "null";
        }
        params[1] = TuplesKt.to("client_id", clientIdValue);
        trackEvent(AnalyticsEvents.SocialApplicationBindEvent.companion.getApplicationStart(), params);
    }

    public final void reportFlowStarted() {
        trackEvent(AnalyticsEvents.SocialApplicationBindEvent.companion.getFlowStarted(), new Pair[0]);
    }

    public final void reportFlowFinished() {
        trackEvent(AnalyticsEvents.SocialApplicationBindEvent.companion.getFlowFinished(), new Pair[0]);
    }

    public final void reportFlowCancelled() {
        trackEvent(AnalyticsEvents.SocialApplicationBindEvent.companion.getFlowCancelled(), new Pair[0]);
    }

    public final void reportStatusChanged(String status) {
        trackEvent(AnalyticsEvents.SocialApplicationBindEvent.companion.getStatusChanged(), TuplesKt.to("status", status));
    }

    public final void reportError(Throwable th) {
        // The full stack trace of the throwable, not only its message, is sent under error.
        trackEvent(AnalyticsEvents.SocialApplicationBindEvent.companion.getError(), TuplesKt.to("error", Log.getStackTraceString(th)));
    }

    public final void reportFlowResumed() {
        trackEvent(AnalyticsEvents.SocialApplicationBindEvent.companion.getFlowResumed(), new Pair[0]);
    }

    public final void reportStatus(String status) {
        Pair[] params = new Pair[1];
        params[0] = TuplesKt.to("status", status == null ? "null" : status);
        trackEvent(AnalyticsEvents.SocialApplicationBindEvent.companion.getStatus(), params);
    }

    public final void reportRequestCode(int requestCode) {
        // The request code is sent as decimal text, so 42 is sent as "42".
        trackEvent(AnalyticsEvents.SocialApplicationBindEvent.companion.getRequestCode(), TuplesKt.to("request_code", String.valueOf(requestCode)));
    }

    /**
     * Builds a new mutable map from the pairs, which is empty when none are given. A later pair
     * with the same key overwrites an earlier one.
     */
    private final void trackEvent(AnalyticsEvents.EventBase event, Pair<String, String> ... params) {
        tracker.trackEvent(event, MapsKt.mutableMapOf(Arrays.copyOf(params, params.length)));
    }
}
