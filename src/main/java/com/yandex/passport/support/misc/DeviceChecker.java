package com.yandex.passport.support.misc;

import android.os.Build;

import kotlin.text.StringsKt;

/**
 * Object to check some specific device information
 */
public final class DeviceChecker {
    public static final DeviceChecker INSTANCE = new DeviceChecker();

    /**
     * The comparison ignores case, so "Meizu" and "MEIZU" both match.
     */
    public final boolean isMeizuDevice() {
        return StringsKt.equals(Build.MANUFACTURER, "meizu", true);
    }
}
