/*
 * Mutable data holder for one chart entry, with factories that build the special total entry
 * identified by TOTAL_KEY.
 */
package ru.yandex.metrica.tracking;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChartItem {
    public static final String TOTAL_KEY = "_total_";

    @Nullable
    public String key;
    @Nullable
    public String subtitle;
    @NonNull
    public CharSequence label;
    @Nullable
    public Object tag;
    public boolean selected;
    @ColorInt
    public int color;

    /**
     * Neither constructor sets color or tag, so they stay 0 and null until a caller assigns them;
     * this one starts unselected.
     */
    public ChartItem(@Nullable String key, @Nullable String subtitle, @NonNull CharSequence label) {
        this.key = key;
        this.subtitle = subtitle;
        this.label = label;
        this.selected = false;
    }

    public boolean isTotal() {
        // Calls equals on the constant, so a null key gives false instead of throwing.
        return TOTAL_KEY.equals(key);
    }

    public ChartItem(@Nullable String key, @Nullable String subtitle, @NonNull CharSequence label, boolean selected, boolean supportDisabled) {
        this.key = key;

        this.subtitle = subtitle;
        this.label = label;
        this.selected = selected;
    }


    public void setTag(@Nullable Object tag) {
        this.tag = tag;
    }


    @NonNull
    public static ChartItem createDefaultTotal(@NonNull CharSequence label, boolean supportDisabled) {
        // Passes a null subtitle, so the default total has only its label.
        return createTotalItem(null, label, supportDisabled);
    }

    @NonNull
    public static ChartItem createTotalItem(@Nullable String subtitle, @NonNull CharSequence label, boolean supportDisabled) {
        return new ChartItem(TOTAL_KEY, subtitle, label, false, supportDisabled);
    }
}
