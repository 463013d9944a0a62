/*
 * Turns the available interval into month positions and binds each position to a month grid view.
 * Every view gets the same bounds, selection, today and listener objects. Positions count from the
 * month of the interval's start, and the position helpers map dates and years to positions clamped
 * into range.
 */
package ru.yandex.calendar.month;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.yandex.calendar.model.CalendarDate;
import ru.yandex.calendar.model.DateInterval;
import ru.yandex.calendar.view.CustomCalendarView;
import ru.yandex.mobile.appmetrica.R;

/**
 * One item per month, from the month of the available interval's start to that of its end. The
 * item id is the month's number counted from year 0 (year * 12 + month).
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {

    @NonNull
    private final DateInterval availableInterval;
    @NonNull
    private final DateInterval selectedInterval;
    @NonNull
    private final CustomCalendarView.OnDateClickListener listener;
    @Nullable
    private final CalendarDate today;

    private final int firstMonth;
    private final int count;

    public MonthAdapter(@NonNull final DateInterval availableInterval,
                        @NonNull final DateInterval selectedInterval,
                        @NonNull final CustomCalendarView.OnDateClickListener listener,
                        @Nullable final CalendarDate today) {
        this.availableInterval = availableInterval;
        this.selectedInterval = selectedInterval;
        this.listener = listener;
        this.today = today;
        // Both ends of the available interval must be set, since monthNumber reads them directly.
        // Example: November 2023 to February 2024 gives first 24286 (2023 * 12 + 10), last 24289
        // and a count of 4.
        firstMonth = monthNumber(availableInterval.getStart());
        count = monthNumber(availableInterval.getEnd()) - firstMonth + 1;
    }

    private static int monthNumber(@NonNull final CalendarDate date) {
        return date.getYear() * 12 + date.getMonth();
    }

    /**
     * Keeps a computed position within 0..count - 1, so dates or years outside the bounds land on
     * the first or last month.
     */
    private int clamp(final int position) {
        return Math.max(0, Math.min(count - 1, position));
    }

    /**
     * The month of the selection's start, or the last month without a selection.
     */
    public int getCurrentPosition() {
        final CalendarDate start = selectedInterval.getStart();
        return start == null ? count - 1 : clamp(monthNumber(start) - firstMonth);
    }

    /**
     * January of year, or the nearest month shown.
     */
    public int getPositionForYear(final int year) {
        // With the example bounds, 2024 gives 24288 - 24286 = 2, which is January 2024; 2020 gives
        // a negative value and clamps to 0.
        return clamp(year * 12 - firstMonth);
    }

    @Override
    public long getItemId(final int position) {
        return firstMonth + position;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new MonthHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MonthHolder holder, final int position) {
        final int month = firstMonth + position;
        // Integer division and remainder split the month number back into year and 0-based month.
        // The selection object is shared, so each bound view shows its current state.
        holder.calendarView.setMonth(month / 12, month % 12, availableInterval, selectedInterval, today, listener);
    }

    public static class MonthHolder extends RecyclerView.ViewHolder {

        @NonNull
        final CustomCalendarView calendarView;

        MonthHolder(@NonNull final View itemView) {
            super(itemView);
            calendarView = itemView.findViewById(R.id.view_month_calendar);
        }
    }
}
