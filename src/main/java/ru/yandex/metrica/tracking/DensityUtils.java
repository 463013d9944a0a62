/*
 * Reports whether the screen density differs from the ldpi, mdpi, hdpi and xhdpi buckets.
 */
package ru.yandex.metrica.tracking;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public class DensityUtils {
    public static boolean isNonStandardDensity(@NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        // Any other value counts as non-standard, including xxhdpi and in-between densities such
        // as 420 dpi.
        return densityDpi != DisplayMetrics.DENSITY_LOW &&
                densityDpi != DisplayMetrics.DENSITY_MEDIUM &&
                densityDpi != DisplayMetrics.DENSITY_HIGH &&
                densityDpi != DisplayMetrics.DENSITY_XHIGH;
    }
}
