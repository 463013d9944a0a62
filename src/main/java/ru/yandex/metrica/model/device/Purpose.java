/*
 * Lists the device purposes with their wire strings and maps a string back to its constant.
 */
package ru.yandex.metrica.model.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("PMD.AvoidFieldNameMatchingMethodName")
public enum Purpose {
    REATTRIBUTION("reattribution"),
    PUSH_NOTIFICATION("push_notifications");

    @NonNull
    private String value;

    Purpose(@NonNull String valueString) {
        value = valueString;
    }

    @Nullable
    public static Purpose fromString(@Nullable String needle) {
        // Does a case-insensitive linear scan, and null input or no match returns null, so
        // "Reattribution" finds REATTRIBUTION but "push_notification" finds nothing.
        if (needle != null) {
            for (Purpose purpose: Purpose.values()) {
                if (needle.equalsIgnoreCase(purpose.getValue())) {
                    return purpose;
                }
            }
        }
        return null;
    }

    @NonNull
    public String getValue() {
        return value;
    }
}
