package com.yandex.passport.authbytrack.observe;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp to px by the density of the screen.
 */
public final class DimensionConverter {
    private DimensionConverter() {
    }

    public static float dpToPxFloat(float dp) {
        // Uses the system display metrics rather than a context's.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** Truncated toward zero, as ViewUtils.dpToPx. */
    public static int dpToPx(float dp) {
        // For example, at density 1.5, 3 dp gives 4.5 px, which becomes 4.
        return (int) dpToPxFloat(dp);
    }
}
