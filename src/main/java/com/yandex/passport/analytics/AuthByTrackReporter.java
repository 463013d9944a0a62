/*
 * Reports the life of an auth-by-track flow to the analytics tracker. Each report method turns the
 * track id into text through trackIdToString and sends it as track_id with one event from the
 * track id event set. The error report also adds the error message and the stack trace. All
 * sending goes through trackEvent, which builds a fresh mutable map from the pairs.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.core.analytics.AnalyticsEvents;
import android.util.Log;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import com.yandex.passport.auth.model.TrackId;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.support.misc.StringEncoder;

public final class AuthByTrackReporter {
    public final AnalyticsTrackerWrapper tracker;

    public AuthByTrackReporter(AnalyticsTrackerWrapper tracker) {
        this.tracker = tracker;
    }

    /**
     * Turns the pairs into a new mutable map; a repeated key keeps the last value.
     */
    private final void trackEvent(AnalyticsEvents.EventBase event, Pair<String, String> ... params) {
        tracker.trackEvent(event, MapsKt.mutableMapOf(Arrays.copyOf(params, params.length)));
    }

    /**
     * Encodes the raw track id value with StringEncoder.convert and uses "null" when that yields
     * null, so track_id always has a value. The TrackId itself must be non-null, because its value
     * is read first.
     */
    private final String trackIdToString(TrackId trackId) {
        String value = StringEncoder.convert(trackId.getValue());
        Object obj = value;
        if (value == null) {
            obj = "null";
        }
        return (String)obj;
    }

    /**
     * This and the other single-parameter reports differ only in the event they pick.
     */
    public final void reportTrackStarted(TrackId trackId) {
        Pair[] params = new Pair[1];
        params[0] = TuplesKt.to("track_id", trackIdToString(trackId));
        trackEvent(AnalyticsEvents.AuthByTrackIdEvent.companion.getTrackStarted(), params);
    }

    public final void reportTrackCancelled(TrackId trackId) {
        Pair[] params = new Pair[1];
        params[0] = TuplesKt.to("track_id", trackIdToString(trackId));
        trackEvent(AnalyticsEvents.AuthByTrackIdEvent.companion.getTrackCancelled(), params);
    }

    public final void reportTrackSucceeded(TrackId trackId) {
        Pair[] params = new Pair[1];
        params[0] = TuplesKt.to("track_id", trackIdToString(trackId));
        trackEvent(AnalyticsEvents.AuthByTrackIdEvent.companion.getTrackSucceeded(), params);
    }

    public final void reportTrackSubmitted(TrackId trackId) {
        Pair[] params = new Pair[1];
        params[0] = TuplesKt.to("track_id", trackIdToString(trackId));
        trackEvent(AnalyticsEvents.AuthByTrackIdEvent.companion.getTrackSubmitted(), params);
    }

    public final void reportTrackRetried(TrackId trackId) {
        Pair[] params = new Pair[1];
        params[0] = TuplesKt.to("track_id", trackIdToString(trackId));
        trackEvent(AnalyticsEvents.AuthByTrackIdEvent.companion.getTrackRetried(), params);
    }

    public final void reportTrackFinished(TrackId trackId) {
        Pair[] params = new Pair[1];
        params[0] = TuplesKt.to("track_id", trackIdToString(trackId));
        trackEvent(AnalyticsEvents.AuthByTrackIdEvent.companion.getTrackFinished(), params);
    }

    /**
     * Sends three parameters: the track id, the message exactly as the AuthError gives it, and the
     * full stack trace of its throwable under error.
     */
    public final void reportTrackError(TrackId trackId, AuthError authError) {
        Pair[] params = new Pair[3];
        params[0] = TuplesKt.to("track_id", trackIdToString(trackId));
        params[1] = TuplesKt.to("message", authError.getErrorMessage());
        params[2] = TuplesKt.to("error", Log.getStackTraceString(authError.getThrowable()));
        trackEvent(AnalyticsEvents.AuthByTrackIdEvent.companion.getTrackError(), params);
    }

    public final void reportTrackCreated(TrackId trackId) {
        Pair[] params = new Pair[1];
        params[0] = TuplesKt.to("track_id", trackIdToString(trackId));
        trackEvent(AnalyticsEvents.AuthByTrackIdEvent.companion.getTrackCreated(), params);
    }
}
