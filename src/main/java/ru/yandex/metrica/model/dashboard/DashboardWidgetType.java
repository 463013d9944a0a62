/*
 * Lists the dashboard widget kinds with the lowercase strings used to store them, and maps a
 * stored string back to a kind.
 */
package ru.yandex.metrica.model.dashboard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum DashboardWidgetType {
    NONE(null),
    TYPE_INDEX("index"),
    TYPE_LINE("line"),
    TYPE_TABLE("table"),
    TYPE_PIE("pie"),
    TYPE_PROMO("promo");

    @Nullable
    private String value;

    DashboardWidgetType(@Nullable String value) {
        this.value = value;
    }

    /**
     * Matching ignores case, so "Line" gives TYPE_LINE. Null or unknown text gives NONE, whose
     * null value never matches inside the loop.
     */
    @NonNull
    public static DashboardWidgetType fromString(@Nullable String text) {
        if (text != null) {
            for (DashboardWidgetType type : values()) {
                if (text.equalsIgnoreCase(type.getValue())) {
                    return type;
                }
            }
        }
        return NONE;
    }

    @Nullable
    public String getValue() {
        return this.value;
    }
}
