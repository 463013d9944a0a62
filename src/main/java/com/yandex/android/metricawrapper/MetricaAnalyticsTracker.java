/*
 * Routes every analytics call to the main reporter through static library calls, so instances hold
 * no reporter of their own. The public constructor stores the key and activates the main reporter
 * with it. The protected no-argument constructor skips activation and leaves mApiKey null, for
 * subclasses. Session, event, environment and user info calls then go straight through.
 */
package com.yandex.android.metricawrapper;

import android.app.Activity;
import android.content.Context;

import com.yandex.android.appanalytics.AppAnalyticsTracker;
import com.yandex.metrica.UserInfo;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.YandexMetricaInternal;

import java.util.HashMap;
import java.util.Map;

public class MetricaAnalyticsTracker implements AppAnalyticsTracker {
    /**
     * Set only by the public constructor and not read in this class.
     */
    protected String mApiKey = null;

    protected MetricaAnalyticsTracker() { }

    public MetricaAnalyticsTracker(Context context, String apiKey) {
        mApiKey = apiKey;

        final YandexMetricaConfig metricaConfig = YandexMetricaConfig.newConfigBuilder(apiKey).build();
        YandexMetrica.activate(context, metricaConfig);
    }

    /**
     * A null map becomes an empty map; otherwise a shallow copy of the entries is passed to
     * reportEvent.
     */
    private static Map<String, Object> cloneParameters(Map<String, ?> parameters) {
        return parameters == null ? new HashMap<String, Object>() : new HashMap<String, Object>(parameters);
    }

    /**
     * A null input yields null; otherwise id, options and type are copied onto a new library
     * UserInfo.
     */
    private static UserInfo toMetricaUserInfo(com.yandex.android.appanalytics.UserInfo userInfo) {
        UserInfo result = null;

        if (userInfo != null) {
            result = new UserInfo();
            result.setUserId(userInfo.getId());
            result.setOptions(userInfo.getOptions());
            result.setType(userInfo.getType());
        }

        return result;
    }

    @Override
    public final void onEndSession(Activity activity) {
        // Pauses the main reporter's session with the activity.
        YandexMetrica.pauseSession(activity);
    }

    @Override
    public final void onStartSession(Activity activity) {
        YandexMetrica.resumeSession(activity);
    }

    @Override
    public void putAppEnvironmentValue(String key, String value) {
        YandexMetricaInternal.putAppEnvironmentValue(key, value);
    }

    @Override
    public void setUserInfo(com.yandex.android.appanalytics.UserInfo userInfo) {
        YandexMetricaInternal.setUserInfo(toMetricaUserInfo(userInfo));
    }

    @Override
    public final void trackEvent(String eventName) {
        YandexMetrica.reportEvent(eventName);
    }

    @Override
    public final void trackEvent(String eventName, Map<String, ?> parameters) {
        YandexMetrica.reportEvent(eventName, cloneParameters(parameters));
    }

    @Override
    public void trackUserInfo(com.yandex.android.appanalytics.UserInfo userInfo) {
        YandexMetricaInternal.reportUserInfoEvent(toMetricaUserInfo(userInfo));
    }
}
