/*
 * Concrete PeriodSettings with factories that start from a period and reset every optional filter.
 * The group type is the period's default type, and accuracy, segment, attribution and goal are
 * null. The sample share is a new, empty SampleShare. SettingsEditor works on this type and uses
 * the copy constructor to hand out snapshots.
 */
package ru.yandex.metrica.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.App;
import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.metrica.model.period.BasePeriod;
import ru.yandex.metrica.model.period.Week;
import ru.yandex.metrica.model.segment.Segment;

public class DefaultPeriodSettings extends PeriodSettings {

    public DefaultPeriodSettings(@Nullable final BasePeriod period,
                                 @NonNull final GroupType groupType,
                                 @Nullable final Double accuracy,
                                 @Nullable final Segment segment,
                                 @Nullable final String attribution,
                                 @Nullable final Goal goal,
                                 @NonNull final SampleShare sampleInfo) {
        super(period, groupType, accuracy, segment, attribution, goal, sampleInfo);
    }

    @NonNull
    public static DefaultPeriodSettings fromPeriod(@NonNull final BasePeriod period) {
        return new DefaultPeriodSettings(period,
                period.getDefaultType(),
                null,
                null,
                null,
                null,
                new SampleShare());
    }

    @NonNull
    public static DefaultPeriodSettings defaultWeek() {
        // The week is built from the counter's time zone name supplied by App, not from the device
        // time zone used elsewhere.
        final Week state = new Week(App.getCounterTimeZoneName());
        return new DefaultPeriodSettings(state,
                state.getDefaultType(),
                null,
                null,
                null,
                null,
                new SampleShare());
    }

    /**
     * Copy constructor used by SettingsEditor.copyWithFlags. The superclass rebuilds period and
     * group type through their factories, but assigns accuracy, segment, attribution, goal and
     * sample info directly from the origin.
     */
    DefaultPeriodSettings(@NonNull DefaultPeriodSettings origin) {
        super(origin);
    }
}
