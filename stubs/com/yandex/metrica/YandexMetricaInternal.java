// Stand-in for the analytics SDK's internal entry (not served). Reporters are RecordingReporters, one
// per API key. The startup identifiers are made on this device (random ids, kept in preferences)
// instead of by a startup server, and are handed to callbacks at once.
package com.yandex.metrica;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class YandexMetricaInternal {
    static final String DEVICE_ID = "yandex_mobile_metrica_device_id";
    static final String UUID_KEY = "yandex_mobile_metrica_uuid";
    static final String DEVICE_ID_HASH = "appmetrica_device_id_hash";

    private static final Map<String, RecordingReporter> reporters = new ConcurrentHashMap<>();

    private YandexMetricaInternal() {
    }

    static RecordingReporter reporter(String apiKey) {
        return reporters.computeIfAbsent(apiKey, RecordingReporter::new);
    }

    /** Makes the identifiers on first use. */
    public static synchronized void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(DEVICE_ID)) {
            String deviceId = UUID.randomUUID().toString().replace("-", "");
            // Takes the top 64 bits of a name-based UUID of the new device id and clears the sign
            // bit, so the stored decimal string is never negative.
            long hash = UUID.nameUUIDFromBytes(deviceId.getBytes()).getMostSignificantBits() & Long.MAX_VALUE;
            prefs.edit().putString(DEVICE_ID, deviceId)
                    .putString(UUID_KEY, UUID.randomUUID().toString().replace("-", ""))
                    .putString(DEVICE_ID_HASH, Long.toString(hash)).apply();
        }
    }

    public static void activateReporter(Context context, ReporterInternalConfig config) {
        reporter(config.apiKey).maxReportsCount = config.maxReportsCount;
    }

    public static IReporterInternal getReporter(Context context, String apiKey) {
        return reporter(apiKey);
    }

    public static void setUserInfo(UserInfo userInfo) {
        RecordingReporter main = YandexMetrica.mainReporter();
        if (main != null) {
            main.setUserInfo(userInfo);
        }
    }

    public static void reportUserInfoEvent(UserInfo userInfo) {
        RecordingReporter main = YandexMetrica.mainReporter();
        if (main != null) {
            main.reportUserInfoEvent(userInfo);
        }
    }

    public static void putAppEnvironmentValue(String key, String value) {
        RecordingReporter main = YandexMetrica.mainReporter();
        if (main != null) {
            main.putAppEnvironmentValue(key, value);
        }
    }

    /** Null until the identifiers have been made. */
    public static String getDeviceId(Context context) {
        return prefs(context).getString(DEVICE_ID, null);
    }

    public static String getUuid(Context context) {
        return prefs(context).getString(UUID_KEY, null);
    }

    public static void requestStartupIdentifiers(Context context, IIdentifierCallback callback) {
        requestStartupIdentifiers(context, callback, Arrays.asList(DEVICE_ID, UUID_KEY));
    }

    /** Hands the requested identifiers that exist to the callback. */
    public static void requestStartupIdentifiers(Context context, IIdentifierCallback callback, List<String> keys) {
        initialize(context);
        Map<String, String> result = new HashMap<>();
        for (String key : keys) {
            String value = prefs(context).getString(key, null);
            if (value != null) {
                result.put(key, value);
            }
        }
        callback.onReceive(result);
    }

    /** Only the identifiers: the stand-in has no ad URLs or clids to give. */
    public static void requestStartupParams(Context context, IParamsCallback callback) {
        initialize(context);
        SharedPreferences prefs = prefs(context);
        callback.onReceive(new IParamsCallback.Result(prefs.getString(DEVICE_ID, null), prefs.getString(UUID_KEY, null),
                prefs.getString(DEVICE_ID_HASH, null), null, null, null));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("analytics_stand_in", Context.MODE_PRIVATE);
    }
}
