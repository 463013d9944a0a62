/*
 * Delegates to StackTraces to render a throwable's stack trace as a string.
 */
package com.yandex.metrica.rtm.client;

import app.telemetry.StackTraces;

public class Utils {

    public static String getShrunkStacktrace(Throwable throwable) {
        return StackTraces.getStackTraceString(throwable);
    }

}
