package ru.yandex.calendar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.calendar.model.CalendarDate;
import ru.yandex.calendar.model.DateInterval;

/**
 * What a month list shows: the days that can be picked (bounds), the selection that taps and drags
 * edit, today's date, and the list mode (a positive mode is bottom padding in pixels).
 */
public class CalendarConfig {

    @NonNull
    private final DateInterval bounds;
    /**
     * The activity reads the start and end back from this same interval after each change.
     */
    @NonNull
    private final DateInterval selected;
    /**
     * Holds today's date for the list and may be null.
     */
    @Nullable
    private final CalendarDate calendar;
    private final boolean singleDay;
    private final boolean multiSelect;
    /**
     * A positive value is bottom padding in pixels. The activity passes 0.
     */
    private final int mode;

    public CalendarConfig(@NonNull final DateInterval bounds,
                          @NonNull final DateInterval selected,
                          @Nullable final CalendarDate calendar,
                          final boolean singleDay,
                          final boolean multiSelect,
                          final int mode) {
        this.bounds = bounds;
        this.selected = selected;
        this.calendar = calendar;
        this.singleDay = singleDay;
        this.multiSelect = multiSelect;
        this.mode = mode;
    }

    @NonNull
    public DateInterval getBounds() {
        return bounds;
    }

    @NonNull
    public DateInterval getSelected() {
        return selected;
    }

    @Nullable
    public CalendarDate getCalendar() {
        return calendar;
    }

    public boolean isSingleDay() {
        return singleDay;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMode() {
        return mode;
    }
}
