/*
 * Fixed build switches: each method takes no input and gives the same result on every call.
 */
package ru.yandex.metrica.tracking;

public class BuildFlags {
    public static boolean isDebugEnabled() {
        return false;
    }

    public static boolean isTestMode() {
        return false;
    }

    public static boolean isNoopBuild() {
        return "appmetricaProdNoop".toLowerCase().contains("appmetrica");
    }
}
