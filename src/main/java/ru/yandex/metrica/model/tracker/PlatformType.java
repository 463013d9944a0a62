/*
 * Lists the platform names used in tracker JSON. Each constant has the same string in its
 * SerializedName and its value, so Gson parsing and the parcel strings agree.
 */
package ru.yandex.metrica.model.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public enum PlatformType {
    @SerializedName("android")
    ANDROID("android"),
    @SerializedName("iOS")
    IOS("iOS"),
    @SerializedName("WindowsPhone")
    WINDOWS_PHONE("WindowsPhone"),
    @SerializedName("fallback")
    FALLBACK("fallback");

    @NonNull
    private final String value;

    PlatformType(@NonNull final String value) {
        this.value = value;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    /**
     * Does a case-insensitive linear search, so "ANDROID" and "android" both give ANDROID. Null or
     * unmatched text gives null rather than an exception.
     */
    @Nullable
    public static PlatformType fromString(@Nullable final String value) {
        if (value != null) {
            for (PlatformType type : values()) {
                if (value.equalsIgnoreCase(type.getValue())) {
                    return type;
                }
            }
        }
        return null;
    }
}
