package com.yandex.passport.internal.util;

import android.os.Build;

/** Device checks of the web sign-in screens. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The web sign-in needs a WebView with JavaScript bridges, which Android before 5.0 lacks. */
    public static boolean isUnsupportedDevice() {
        // True only below API 21. API 21 and above count as supported.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
