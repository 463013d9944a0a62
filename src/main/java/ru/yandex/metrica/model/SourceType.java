/*
 * Maps source-type strings to enum constants, each with a drawable icon. Unlike DeviceCategory,
 * lookup never yields null: anything unrecognised becomes UNDEFINED.
 */
package ru.yandex.metrica.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.mobile.appmetrica.R;

public enum SourceType {
    SEARCH("organic", R.drawable.ic_source_search),
    AD("ad", R.drawable.ic_source_ad),
    LINK("referral", R.drawable.ic_source_link),
    DIRECT("direct", R.drawable.ic_source_direct),
    INTERNAL("internal", R.drawable.ic_source_inner),
    MAIL("email", R.drawable.ic_source_mail),
    SAVED("saved", R.drawable.ic_source_saved),
    SOCIAL("social", R.drawable.ic_source_social),
    MESSENGER("messenger", R.drawable.ic_source_messenger),
    RECOMMEND("recommend", R.drawable.ic_source_recommend),
    UNDEFINED("undefined", R.drawable.ic_source_undefined);
    @NonNull
    private String value;
    @DrawableRes
    private int drawableResId;

    SourceType(@NonNull String value, @DrawableRes int drawableResId) {
        this.value = value;
        this.drawableResId = drawableResId;
    }

    /**
     * Compares against each value in declaration order, ignoring case, so "Organic" gives SEARCH.
     * Null, an empty string or an unknown string such as "video" gives UNDEFINED.
     */
    @NonNull
    public static SourceType fromString(@Nullable String source) {
        if (source != null) {
            for (SourceType type : SourceType.values()) {
                if (source.equalsIgnoreCase(type.getValue())) {
                    return type;
                }
            }
        }
        return UNDEFINED;
    }

    @DrawableRes
    public int getDrawableResId() {
        return drawableResId;
    }

    @NonNull
    public String getValue() {
        return value;
    }
}
