// Stand-in for the analytics SDK's public entry (not served): the activated key's RecordingReporter
// is the main reporter, and calls before activation are dropped.
package com.yandex.metrica;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public final class YandexMetrica {
    private static volatile RecordingReporter mainReporter;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetricaInternal.initialize(context);
        mainReporter = YandexMetricaInternal.reporter(config.apiKey);
    }

    /** Whether activate has been called, i.e. whether there is a main reporter. */
    public static boolean isActivated() {
        return mainReporter != null;
    }

    static RecordingReporter mainReporter() {
        return mainReporter;
    }

    public static void reportEvent(String eventName) {
        if (mainReporter != null) {
            mainReporter.reportEvent(eventName);
        }
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        if (mainReporter != null) {
            mainReporter.reportEvent(eventName, attributes);
        }
    }

    public static void resumeSession(Activity activity) {
        if (mainReporter != null) {
            mainReporter.resumeSession();
        }
    }

    public static void pauseSession(Activity activity) {
        if (mainReporter != null) {
            mainReporter.pauseSession();
        }
    }
}
