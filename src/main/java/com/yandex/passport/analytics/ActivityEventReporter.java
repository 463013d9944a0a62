package com.yandex.passport.analytics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import kotlin.y.b0;

/**
 * Reports social-browser task events; every event carries the activity's task id except
 * activityNotFound.
 */
public final class ActivityEventReporter {
    public final AnalyticsTrackerWrapper tracker;

    static {
        // The companion instance is created and then discarded; it holds no state.
        new Companion(null);
    }

    public ActivityEventReporter(AnalyticsTrackerWrapper tracker) {
        kotlin.d0.d.l_2.c(tracker, "tracker");
        this.tracker = tracker;
    }
    private void track(AnalyticsEvents.EventBase event,  kotlin.l_2<String, String>... pairs) {
        // Passes a copy of the varargs array, so the caller's array is not the one the tracker
        // sees.
        this.tracker.report(event, b0.b(Arrays.copyOf(pairs, pairs.length)));
    }

    public final void reportTaskStarted(Activity activity) {
        kotlin.d0.d.l_2.c(activity, "activity");
        // task_id is Activity.getTaskId() as a decimal string, e.g. 42 becomes "42".
        track(AnalyticsEvents.SocialBrowserEvent.companion.taskStarted(), kotlin.q_2.a("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportTaskFinished(Activity activity) {
        kotlin.d0.d.l_2.c(activity, "activity");
        track(AnalyticsEvents.SocialBrowserEvent.companion.taskFinished(), kotlin.q_2.a("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportTaskResumed(Activity activity) {
        kotlin.d0.d.l_2.c(activity, "activity");
        track(AnalyticsEvents.SocialBrowserEvent.companion.taskResumed(), kotlin.q_2.a("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportTaskPaused(Activity activity) {
        kotlin.d0.d.l_2.c(activity, "activity");
        track(AnalyticsEvents.SocialBrowserEvent.companion.taskPaused(), kotlin.q_2.a("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportActivityNotFound(ActivityNotFoundException e) {
        kotlin.d0.d.l_2.c(e, "e");
        // Only the stack trace is sent; this event carries no task id.
        track(AnalyticsEvents.SocialBrowserEvent.companion.activityNotFound(), kotlin.q_2.a("error", Log.getStackTraceString(e)));
    }

    public final void reportTargetPackage(Activity activity, String targetPackageName) {
        kotlin.d0.d.l_2.c(activity, "activity");
        // A null package name is sent as the literal text "null", so the key is never missing.
        track(AnalyticsEvents.SocialBrowserEvent.companion.targetPackage(), kotlin.q_2.a("target_package_name", targetPackageName == null ? "null" : targetPackageName), kotlin.q_2.a("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportTaskId(Activity activity) {
        kotlin.d0.d.l_2.c(activity, "activity");
        track(AnalyticsEvents.SocialBrowserEvent.companion.taskId(), kotlin.q_2.a("task_id", String.valueOf(activity.getTaskId())));
    }

    public final void reportIntentFlags(Activity activity, Intent intent) {
        kotlin.d0.d.l_2.c(activity, "activity");
        kotlin.d0.d.l_2.c(intent, "intent");
        // flags are the raw Intent bits as a signed decimal, e.g. 0x10000000 is sent as
        // "268435456".
        track(AnalyticsEvents.SocialBrowserEvent.companion.intentFlags(), kotlin.q_2.a("flags", String.valueOf(intent.getFlags())), kotlin.q_2.a("task_id", String.valueOf(activity.getTaskId())));
    }

    private static final class Companion {
        public Companion(kotlin.d0.d.g_2 marker) {
        }
    }
}
