/*
 * Turns the string extras of a push message Bundle into a PushEvent. The push_service value picks
 * the kind: web_scenario yields a WebScenarioPush, and any other value, including a missing one,
 * falls through to a SuspiciousEnterPush. Numbers and flags are parsed leniently, but the one
 * field each kind cannot do without throws IllegalArgumentException when it is absent.
 */
package com.yandex.passport.push;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads a push message: a web scenario push ("push_service" "web_scenario") or a suspicious
 * sign-in push.
 */
public class ClientConfig {

    public static final String WEB_SCENARIO = "web_scenario";

    @NonNull
    public PushEvent parse(@NonNull Bundle data) {
        // A missing or malformed uid or timestamp becomes 0 rather than failing; for example,
        // "12a" gives 0.
        long uid = parseLong(data.getString("uid"));
        long timestamp = parseLong(data.getString("timestamp"));
        String pushService = data.getString("push_service");
        if (WEB_SCENARIO.equals(pushService)) {
            String webviewUrl = data.getString("webview_url");
            if (webviewUrl == null) {
                throw new IllegalArgumentException("web scenario push without webview_url");
            }
            // am_proto_version falls back to 0f when absent or unparsable, while is_silent and
            // require_web_auth stay null when absent.
            return new WebScenarioPush(parseFloat(data.getString("am_proto_version")), pushService, timestamp, uid,
                    data.getString("push_id"), data.getString("title"), data.getString("body"),
                    data.getString("subtitle"), data.getString("min_am_version"), parseBoolean(data.getString("is_silent")),
                    webviewUrl, parseBoolean(data.getString("require_web_auth")));
        }
        // Reached for any push_service other than web_scenario, so event_name must be present
        // here.
        String event = data.getString("event_name");
        if (event == null) {
            throw new IllegalArgumentException("push without event_name");
        }
        return new SuspiciousEnterPush(event, data.getString("service"), data.getString("browser_name"),
                data.getString("ip"), data.getString("location"), data.getString("map_url"), timestamp, uid,
                data.getString("push_id"), data.getString("title"), data.getString("body"), data.getString("subtitle"));
    }

    private static long parseLong(@Nullable String value) {
        try {
            return value != null ? Long.parseLong(value) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static float parseFloat(@Nullable String value) {
        try {
            return value != null ? Float.parseFloat(value) : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Boolean.valueOf is true only for "true" in any letter case, so "1" or "yes" gives false, and
     * only a missing value gives null.
     */
    @Nullable
    private static Boolean parseBoolean(@Nullable String value) {
        return value != null ? Boolean.valueOf(value) : null;
    }
}
