package com.yandex.passport.internal.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

/** Device description sent along with the requests. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** Manufacturer and model, e.g. "Google Pixel 5". */
    @NonNull
    public static String getManufacturerModelId(@NonNull Context context) {
        // The model is appended as is, so a model name that already starts with the maker's name
        // repeats it.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
