/*
 * Time granularities for grouping report data. Each constant carries the string value used on the
 * wire. fromString maps text to a constant, getName gives the label from the app's string
 * resources, and withTime tells whether the grouping goes below a whole day. The constant
 * DECAMINUTE has the wire value "dekaminute", so its name and its value differ.
 */
package ru.yandex.metrica.model.group;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.yandex.metrica.model.IExtendedEnum;
import ru.yandex.metrica.settings.PeriodSettings;
import ru.yandex.mobile.appmetrica.R;

/**
 * Группировка данных
 */
public enum GroupType implements IExtendedEnum, PeriodSettings.SettingValue {
    /**
     * Минута
     */
    MINUTE("minute"),
    /**
     * 10 минут
     */
    DECAMINUTE("dekaminute"),
    /**
     * Час
     */
    HOUR("hour"),
    /**
     * День
     */
    DAY("day"),
    /**
     * Неделя
     */
    WEEK("week"),
    /**
     * Месяц
     */
    MONTH("month");

    private String value;

    GroupType(String value) {
        this.value = value;
    }

    /**
     * The match ignores case, so "HOUR" and "hour" both give HOUR. DECAMINUTE matches only
     * "dekaminute", not its own name. Null or unknown text returns null, not a default, so callers
     * must check the result.
     */
    public static GroupType fromString(String value) {
        if (value != null) {
            for (GroupType item : GroupType.values()) {
                if (value.equalsIgnoreCase(item.getValue()))
                    return item;
            }
        }
        return null;
    }

    @Override
    public String getName(@NonNull Context context) {
        // Each of the six constants has its own case. The default branch returns the enum name for
        // any constant without one.
        switch (this) {
            case MINUTE:
                return context.getString(R.string.group_type_minute);
            case DECAMINUTE:
                return context.getString(R.string.group_type_dekaminute);
            case HOUR:
                return context.getString(R.string.group_type_hour);
            case DAY:
                return context.getString(R.string.group_type_day);
            case WEEK:
                return context.getString(R.string.group_type_week);
            case MONTH:
                return context.getString(R.string.group_type_month);
            default:
                return toString();
        }
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * True for MINUTE, DECAMINUTE and HOUR, which are finer than a day. DAY, WEEK and MONTH fall
     * through to false.
     */
    public boolean withTime() {
        switch (this) {
            case MINUTE:
            case DECAMINUTE:
            case HOUR:
                return true;
        }
        return false;
    }
}
