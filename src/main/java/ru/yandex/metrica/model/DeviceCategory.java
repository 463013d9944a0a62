/*
 * Enumerates device categories, each pairing a lowercase string key with a drawable icon.
 * fromString turns a key back into a constant, and isMobile groups phones and tablets together.
 */
package ru.yandex.metrica.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.mobile.appmetrica.R;

public enum DeviceCategory {
    MOBILE("mobile", R.drawable.ic_device_category_mobile),
    TABLET("tablet", R.drawable.ic_device_category_tablet),
    DESKTOP("desktop", R.drawable.ic_device_category_desktop),
    TV("tv", R.drawable.ic_device_category_tv);
    @NonNull
    private String value;
    @DrawableRes
    private int drawableRes;

    DeviceCategory(@NonNull String value, @DrawableRes int drawableRes) {
        this.value = value;
        this.drawableRes = drawableRes;
    }

    /**
     * Returns null for null input and for any string that matches no key, such as "phone".
     * Matching ignores case, so "TABLET" gives TABLET.
     */
    @Nullable
    public static DeviceCategory fromString(@Nullable String deviceCategory) {
        if (deviceCategory == null) return null;
        for (DeviceCategory value : DeviceCategory.values()) {
            if (deviceCategory.equalsIgnoreCase(value.getValue())) {
                return value;
            }
        }
        return null;
    }

    @DrawableRes
    public int getDrawableRes() {
        return drawableRes;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    /**
     * True for MOBILE and TABLET only; DESKTOP and TV give false.
     */
    public boolean isMobile() {
        return this == MOBILE
                || this == TABLET;
    }
}
