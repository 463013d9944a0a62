package ru.yandex.calendar.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Days from start to end, both included; start is never after end. An interval being picked has a
 * start and no end yet.
 */
public class DateInterval implements Serializable {

    @Nullable
    private CalendarDate start;
    @Nullable
    private CalendarDate end;

    public DateInterval(@Nullable final CalendarDate start, @Nullable final CalendarDate end) {
        this.start = start;
        this.end = end;
    }

    @Nullable
    public CalendarDate getStart() {
        return start;
    }

    public void setStart(@Nullable final CalendarDate start) {
        this.start = start;
    }

    @Nullable
    public CalendarDate getEnd() {
        return end;
    }

    public void setEnd(@Nullable final CalendarDate end) {
        this.end = end;
    }

    /**
     * A tap: the first tap starts a new interval, the second closes it on either side of the start.
     */
    public void selectDate(@NonNull final CalendarDate date) {
        // When there is no start, or the interval is already closed, the tap begins a fresh
        // interval and drops the old end.
        if (start == null || end != null) {
            start = date;
            end = null;
        } else {
            // The second tap may be before the start, so setOrdered swaps the two as needed to
            // keep start no later than end.
            setOrdered(start, date);
        }
    }

    /**
     * A drag step from the dragged day to the day now under the pointer: the boundary at from moves
     * to to and the other boundary stays. Without an end, or from inside, the start stays.
     */
    public void setRange(@NonNull final CalendarDate from, @NonNull final CalendarDate to) {
        // Dragging the start of a closed interval pins the end. Dragging any other day pins the
        // start. fixed is null only when there is no start.
        final CalendarDate fixed = from.equals(start) && end != null ? end : start;
        // With no start, both ends become to, a one-day interval.
        setOrdered(fixed == null ? to : fixed, to);
    }

    private void setOrdered(@NonNull final CalendarDate a, @NonNull final CalendarDate b) {
        // Equal dates give start equal to end, a one-day interval.
        final boolean ordered = a.compareTo(b) <= 0;
        start = ordered ? a : b;
        end = ordered ? b : a;
    }

    /**
     * True for days from start to end, both included; false while the end is unset.
     */
    public boolean containsDate(@NonNull final CalendarDate date) {
        return start != null && end != null && start.compareTo(date) <= 0 && date.compareTo(end) <= 0;
    }

    public boolean isBoundary(@NonNull final CalendarDate date) {
        return date.equals(start) || date.equals(end);
    }
}
