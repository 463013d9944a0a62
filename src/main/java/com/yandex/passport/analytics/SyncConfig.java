/*
 * Reports account-sync analytics. Each public method picks one event from
 * AnalyticsEvents.SyncEvent.Companion and sends it through the held tracker with at most one
 * string parameter. The shared track helper turns the given pairs into a mutable map before
 * passing it on.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.core.analytics.AnalyticsEvents;
import android.util.Log;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SyncConfig {
    public final AnalyticsTrackerWrapper tracker;

    public SyncConfig(AnalyticsTrackerWrapper tracker) {
        this.tracker = tracker;
    }

    private final void track(AnalyticsEvents.EventBase eventName, Pair<String, String>... values) {
        // The varargs array is copied and then turned into a mutable map; with no pairs, as from
        // reportEvent, the map is empty, and for duplicate keys the later pair wins.
        tracker.trackEvent(eventName, MapsKt.mutableMapOf(Arrays.copyOf(values, values.length)));
    }

    public final void reportUidCreated(long uid) {
        // The uid is sent as a decimal string, for example 42 becomes "42"; the update, removal
        // and selection reports use the same key.
        track(AnalyticsEvents.SyncEvent.Companion.getUidCreatedEvent(), TuplesKt.to("uid", String.valueOf(uid)));
    }

    public final void reportUidUpdated(long uid) {
        track(AnalyticsEvents.SyncEvent.Companion.getUidUpdatedEvent(), TuplesKt.to("uid", String.valueOf(uid)));
    }

    public final void reportUidRemoved(long uid) {
        track(AnalyticsEvents.SyncEvent.Companion.getUidRemovedEvent(), TuplesKt.to("uid", String.valueOf(uid)));
    }

    public final void reportError(Exception e) {
        // The full stack trace text, not just the message, is sent as the "error" parameter.
        track(AnalyticsEvents.SyncEvent.Companion.getErrorEvent(), TuplesKt.to("error", Log.getStackTraceString(e)));
    }

    public final void reportEvent() {
        track(AnalyticsEvents.SyncEvent.Companion.getSyncEvent(), new Pair[0]);
    }

    public final void reportUidSelected(long uid) {
        track(AnalyticsEvents.SyncEvent.Companion.getUidSelectedEvent(), TuplesKt.to("uid", String.valueOf(uid)));
    }
}
