/*
 * Static pass-throughs that return ReportModule's Google advertising identifier and
 * limited-ad-tracking flag unchanged.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import com.yandex.metrica.ReportModule;

class MetricaBridge {
    static String peekGoogleAdvertisingId() {
        return ReportModule.peekGoogleAdvertisingId();
    }

    static Boolean peekLimitedAdTracking() {
        return ReportModule.peekLimitedAdTracking();
    }
}
