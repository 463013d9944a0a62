/*
 * Lists three attribution modes. Each mode has a string value used for matching and a localized
 * display name read from Android resources. fromString maps a string back to a constant, ignoring
 * case, and falls back to LAST.
 */
package ru.yandex.metrica.model.attribution;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.IExtendedEnum;
import ru.yandex.mobile.appmetrica.R;

public enum Attribution implements IExtendedEnum {
    LAST("Last"),
    FIRST("First"),
    LASTSIGN("LastSign");

    @Nullable
    private String value;

    Attribution(@Nullable final String value) {
        this.value = value;
    }

    @Nullable
    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getName(@NonNull final Context context) {
        switch (this) {
            case LAST:
                return context.getString(R.string.attribution_last);
            case FIRST:
                return context.getString(R.string.attribution_first);
            case LASTSIGN:
                return context.getString(R.string.attribution_last_sign);
            default:
                // Not reached by the three current constants. A constant added without a case here
                // would show its enum name.
                return toString();
        }
    }

    /**
     * Null or unmatched input returns getDefault(). For example, "lastsign" gives LASTSIGN and
     * "none" gives LAST.
     */
    public static Attribution fromString(@Nullable final String strValue) {
        if (strValue != null) {
            for (Attribution attribution : Attribution.values()) {
                if (strValue.equalsIgnoreCase(attribution.getValue())) {
                    return attribution;
                }
            }
        }
        return getDefault();
    }

    public static Attribution getDefault() {
        return LAST;
    }

}
