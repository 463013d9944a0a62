// Stand-in for the analytics SDK's cached advertising data (not served). The stand-in fetches no
// advertising id, so a peek finds none.
package com.yandex.metrica;

public final class ReportModule {
    private ReportModule() {
    }

    public static String peekGoogleAdvertisingId() {
        return null;
    }

    public static Boolean peekLimitedAdTracking() {
        return null;
    }
}
