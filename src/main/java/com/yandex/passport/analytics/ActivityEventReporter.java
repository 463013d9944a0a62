/*
 * Reports Android activity task lifecycle, launch failures, target packages and intent flags as
 * analytics events through one AnalyticsTrackerWrapper. Each public method null-checks its
 * arguments, builds string pairs and passes them, with an event from
 * AnalyticsEvents.SocialBrowserEvent, to the private track helper. That helper turns the pairs
 * into a map for the tracker. Most events carry the activity's task id.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.core.analytics.AnalyticsEvents;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class ActivityEventReporter {
    /**
     * Final and set once, so every event from this reporter goes to this tracker.
     */
    public final AnalyticsTrackerWrapper tracker;

    static {
        new Companion(null);
    }

    public ActivityEventReporter(AnalyticsTrackerWrapper tracker) {
        // Kotlin's null check throws here at construction, so track can call the tracker without
        // checking.
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
    }
    /**
     * mutableMapOf builds a fresh insertion-ordered map from the pairs; if two pairs shared a key,
     * the later one would win.
     */
    private void track(AnalyticsEvents.EventBase event,  Pair<String, String>... pairs) {
        this.tracker.report(event, MapsKt.mutableMapOf(Arrays.copyOf(pairs, pairs.length)));
    }

    public final void reportTaskStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The int task id goes out in decimal, e.g. task 42 gives task_id "42".
        track(AnalyticsEvents.SocialBrowserEvent.companion.taskStarted(), TuplesKt.to("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportTaskFinished(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        track(AnalyticsEvents.SocialBrowserEvent.companion.taskFinished(), TuplesKt.to("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportTaskResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        track(AnalyticsEvents.SocialBrowserEvent.companion.taskResumed(), TuplesKt.to("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportTaskPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        track(AnalyticsEvents.SocialBrowserEvent.companion.taskPaused(), TuplesKt.to("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportActivityNotFound(ActivityNotFoundException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The one event here without task_id; the full stack trace text of the exception becomes
        // the error value.
        track(AnalyticsEvents.SocialBrowserEvent.companion.activityNotFound(), TuplesKt.to("error", Log.getStackTraceString(e)));
    }

    public final void reportTargetPackage(Activity activity, String targetPackageName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null package name is sent as the text "null", so target_package_name is always present
        // alongside task_id.
        track(AnalyticsEvents.SocialBrowserEvent.companion.targetPackage(), TuplesKt.to("target_package_name", targetPackageName == null ? "null" : targetPackageName), TuplesKt.to("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportTaskId(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        track(AnalyticsEvents.SocialBrowserEvent.companion.taskId(), TuplesKt.to("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportIntentFlags(Activity activity, Intent intent) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Flags are the raw int bit set in decimal, e.g. an intent with only
        // FLAG_ACTIVITY_NEW_TASK gives flags "268435456".
        track(AnalyticsEvents.SocialBrowserEvent.companion.intentFlags(), TuplesKt.to("flags", String.valueOf(intent.getFlags())), TuplesKt.to("task_id", String.valueOf(activity.getTaskId())));
    }

    private static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
