package com.yandex.passport.authbytrack.observe;

import android.content.res.Resources;
import android.util.TypedValue;

/** Density-independent pixels to pixels of this device's screen. */
public final class DimensionConverter {
    private DimensionConverter() {
    }

    /** Rounded to the nearest pixel. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Rounded down, as offsets are. */
    public static int dpToPxOffset(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
