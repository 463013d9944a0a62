/*
 * Sends analytics to a separate reporter looked up by key rather than to the main one. The
 * constructor initializes the internal library, activates a reporter for the chosen key and keeps
 * it, and every later call goes to that reporter. Session calls are also forwarded to the main
 * reporter when proxying is set, and user info reaches the main reporter whenever it is activated.
 */
package com.yandex.android.metricawrapper;

import android.app.Activity;
import android.content.Context;

import com.yandex.android.appanalytics.AppAnalyticsTracker;
import com.yandex.metrica.IReporterInternal;
import com.yandex.metrica.ReporterInternalConfig;
import com.yandex.metrica.UserInfo;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaInternal;

import java.util.HashMap;
import java.util.Map;

public class LibraryMetricaAnalyticsTracker implements AppAnalyticsTracker {
    IReporterInternal mReporter;
    private boolean mShouldProxySessionToMainReporter;

    public LibraryMetricaAnalyticsTracker(Context context, String apiKey, String debugApiKey, int maxReportsCount) {
        // The debug key is chosen when bit value 2 is set in the application flags; otherwise the
        // release key is used.
        String validApiKey = isDebugApp(context) ? debugApiKey : apiKey;
        YandexMetricaInternal.initialize(context);
        YandexMetricaInternal.activateReporter(context, ReporterInternalConfig.newBuilder(validApiKey)
                .withMaxReportsCount(maxReportsCount).build());
        // The reporter is fetched after activateReporter, so it is the one configured with the
        // report limit.
        mReporter = YandexMetricaInternal.getReporter(context, validApiKey);
    }

    /**
     * A null map becomes an empty map; otherwise the entries are copied, so later changes by the
     * caller do not reach the reporter.
     */
    private static Map<String, Object> cloneParameters(Map<String, ?> parameters) {
        return parameters == null ? new HashMap<String, Object>() : new HashMap<String, Object>(parameters);
    }

    private boolean isDebugApp(Context context) {
        int flags = context.getApplicationInfo().flags;
        return (flags & 2) != 0;
    }

    /**
     * Copies id, options and type onto a new library UserInfo; a null input yields null, which is
     * passed on as is.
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
        mReporter.pauseSession();
        // The main reporter is paused only when proxying was enabled and it has been activated.
        // The library reporter is always paused.
        if (mShouldProxySessionToMainReporter && YandexMetrica.isActivated()) {
            YandexMetrica.pauseSession(activity);
        }
    }

    @Override
    public final void onStartSession(Activity activity) {
        mReporter.resumeSession();
        if (mShouldProxySessionToMainReporter && YandexMetrica.isActivated()) {
            YandexMetrica.resumeSession(activity);
        }
    }

    @Override
    public void putAppEnvironmentValue(String key, String value) {
        mReporter.putAppEnvironmentValue(key, value);
    }

    /**
     * Package-private and set by the factory right after construction; it defaults to false, so
     * session calls stay on the library reporter.
     */
    void setShouldProxySessionToMainReporter(boolean should) {
        mShouldProxySessionToMainReporter = should;
    }

    @Override
    public void setUserInfo(com.yandex.android.appanalytics.UserInfo userInfo) {
        // The conversion runs again for the main reporter, so each reporter gets its own UserInfo
        // object.
        mReporter.setUserInfo(toMetricaUserInfo(userInfo));
        if (YandexMetrica.isActivated()) {
            YandexMetricaInternal.setUserInfo(toMetricaUserInfo(userInfo));
        }
    }

    @Override
    public final void trackEvent(String eventName) {
        mReporter.reportEvent(eventName);
    }

    @Override
    public final void trackEvent(String eventName, Map<String, ?> parameters) {
        Map<String, Object> cloned = cloneParameters(parameters);
        mReporter.reportEvent(eventName, cloned);
    }

    @Override
    public void trackUserInfo(com.yandex.android.appanalytics.UserInfo userInfo) {
        mReporter.reportUserInfoEvent(toMetricaUserInfo(userInfo));
        if (YandexMetrica.isActivated()) {
            YandexMetricaInternal.reportUserInfoEvent(toMetricaUserInfo(userInfo));
        }
    }
}
