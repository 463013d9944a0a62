/*
 * Runs server-facing code and sends each outcome to the analytics tracker as well. runWithTracking
 * records the uid, half of the track id, and success or the error under one send-auth-to-track
 * event, which it sends from a finally block. The track methods run a callable or action and send
 * a success event, or else an error event with the stack trace before rethrowing. Callers always
 * see the original exception unchanged.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.core.analytics.AnalyticsEvents;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.yandex.passport.account.Uid;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.exceptions.SpecificMessageException;

import java.io.IOException;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;

public final class RequestHelper {
    public final AnalyticsTrackerWrapper tracker;

    public RequestHelper(AnalyticsTrackerWrapper analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    public final <T extends Object> T runWithTracking(Function0<? extends T> callable, Uid uid, String trackId) throws IOException, JSONException, InvalidTokenException, SpecificMessageException, MessageException {
        Map<String, String> header = new ArrayMap<>();
        header.put("uid", String.valueOf(uid.getValue()));
        // Only the second half of the track id is sent: substring from length/2. A 10-character id
        // keeps the last 5 characters, and a 7-character id keeps the last 4. A null uid or
        // trackId fails before the callable runs, and then no event is sent.
        String half = trackId.substring(trackId.length() / 2);
        header.put("track_id_half", half);
        T result;
        try {
            result = callable.invoke();
            header.put("success", "1");
        } catch (Exception exception) {
            header.put("success", "0");
            // Message exceptions carry a server status in their message
            if (exception instanceof MessageException) {
                // A message of x is sent as status=x.
                header.put("error", new StringBuilder().append("status=").append(exception.getMessage()).toString());
            } else {
                // Other exceptions send their raw message, which may be null.
                header.put("error", exception.getMessage());
            }
            throw exception;
        } finally {
            // Runs on both paths, so each call that reaches the try sends exactly one event.
            tracker.trackEvent(AnalyticsEvents.SendAuthToTrackEvent.companion.getSendAuthToTrack(), header);
        }
        return result;
    }

    public final <T extends Object> T trackCallable(Function0<? extends T> callable) throws IOException, JSONException, SpecificMessageException, MessageException {
        Map<String, String> map = new ArrayMap<>();
        try {
            // On success an empty map is sent; on failure the stack trace is added under error.
            // Only Exception is caught, so an Error escapes with no event.
            T result = callable.invoke();
            tracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.companion.getCallableSuccess(), map);
            return result;
        } catch (Exception e) {
            map.put("error", Log.getStackTraceString(e));
            tracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.companion.getCallableError(), map);
            throw e;
        }
    }

    public final void trackRunnable(Function0<Unit> invokable) throws IOException, JSONException, InvalidTokenException, SpecificMessageException, MessageException {
        Map<String, String> map = new ArrayMap<>();
        try {
            invokable.invoke();
            tracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.companion.getRunnableSuccess(), map);
            return;
        } catch (Exception e) {
            map.put("error", Log.getStackTraceString(e));
            tracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.companion.getRunnableError(), map);
            throw e;
        }
    }

    public final void trackAction(Function0<Unit> invokable) throws IOException, JSONException, InvalidTokenException, SpecificMessageException, MessageException {
        Map<String, String> map = new ArrayMap<>();
        try {
            // Same pattern as trackRunnable, with the action success and error events.
            invokable.invoke();
            tracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.companion.getActionSuccess(), map);
            return;
        } catch (Exception e) {
            map.put("error", Log.getStackTraceString(e));
            tracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.companion.getActionError(), map);
            throw e;
        }
    }

    /**
     * Reports a message exception without rethrowing it, sending its stack trace under the general
     * error event.
     */
    public final void reportFailure(MessageException e) {
        Map<String, String> map = new ArrayMap<>();
        map.put("error", Log.getStackTraceString(e));
        tracker.trackEvent(AnalyticsEvents.ErrorEvent.companion.getError(), map);
    }
}
