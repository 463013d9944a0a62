/*
 * Enumerates device id types with their lowercase wire strings and resolves a string back to its
 * constant.
 */
package ru.yandex.metrica.model.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("PMD.AvoidFieldNameMatchingMethodName")
public enum Type {
    GOOGLE_AID("google_aid"),
    IOS_IFA("ios_ifa"),
    WINDOWS_AID("windows_aid");

    @NonNull
    private String value;

    Type(@NonNull String valueString) {
        value = valueString;
    }

    @Nullable
    public static Type fromString(@Nullable String needle) {
        // Matching ignores case, so "GOOGLE_AID" returns GOOGLE_AID, while null or any unlisted
        // string returns null instead of throwing.
        if (needle != null) {
            for (Type type: Type.values()) {
                if (needle.equalsIgnoreCase(type.getValue())) {
                    return type;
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
