/*
 * Builds a fixed grid once, a label plus six rows of seven cells, and refills it on each setMonth
 * call. setMonth stores each cell's date in its tag and sets which cells are clickable. The tap
 * handlers and getDateAt read those tags and flags back, so they follow the month set last.
 */
package ru.yandex.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import ru.yandex.calendar.model.CalendarDate;
import ru.yandex.calendar.model.CalendarUtils;
import ru.yandex.calendar.model.DateInterval;
import ru.yandex.mobile.appmetrica.R;

/**
 * One month: its name, then rows of seven day cells starting at the locale's first day of week.
 * Days inside the bounds can be tapped and long-pressed; the selection's ends and the days between
 * them get their own backgrounds.
 */
public class CustomCalendarView extends LinearLayout {

    public interface OnDateClickListener {
        void onDateClick(@NonNull CalendarDate date);

        void onDateLongClick(@NonNull CalendarDate date);
    }

    /**
     * Six rows fit the longest case: a first-day offset of up to 6 cells plus 31 days needs 37 of
     * the 42 cells.
     */
    private static final int WEEKS = 6;

    @NonNull
    private final TextView monthLabel;
    @NonNull
    private final WeekDayTextView[] cells = new WeekDayTextView[WEEKS * 7];
    private final int boundaryColor;
    private final int intervalColor;

    @Nullable
    private OnDateClickListener listener;

    public CustomCalendarView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        boundaryColor = ContextCompat.getColor(context, R.color.calendar_selected_day_extreme_points_background_color);
        intervalColor = ContextCompat.getColor(context, R.color.calendar_selected_day_interval_background_color);

        final int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        monthLabel = new TextView(context);
        monthLabel.setTextColor(ContextCompat.getColor(context, R.color.calendar_month_label_text_color));
        monthLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        monthLabel.setPadding(padding, padding, padding, padding / 2);
        addView(monthLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int week = 0; week < WEEKS; week++) {
            final LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                final WeekDayTextView cell = new WeekDayTextView(context);
                cell.setGravity(Gravity.CENTER);
                // The handlers read the listener field and the cell's tag when the tap happens, so
                // they use whatever setMonth last stored.
                cell.setOnClickListener(v -> listener.onDateClick((CalendarDate) v.getTag()));
                cell.setOnLongClickListener(v -> {
                    listener.onDateLongClick((CalendarDate) v.getTag());
                    return true;
                });
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                cells[week * 7 + i] = cell;
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows month (0-based) of year. today is drawn in bold; rows after the last day are hidden.
     */
    public void setMonth(final int year,
                         final int month,
                         @NonNull final DateInterval bounds,
                         @NonNull final DateInterval selected,
                         @Nullable final CalendarDate today,
                         @NonNull final OnDateClickListener listener) {
        this.listener = listener;
        monthLabel.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault())
                .format(new GregorianCalendar(year, month, 1).getTime()));

        final int firstDayOfWeek = CalendarUtils.getLocalCalendar().getFirstDayOfWeek();
        final int offset = CalendarUtils.getFirstDayOffset(year, month, firstDayOfWeek);
        final int days = CalendarUtils.getDaysInMonth(year, month);
        for (int i = 0; i < cells.length; i++) {
            final WeekDayTextView cell = cells[i];
            // Cell index minus the offset numbers the days. Cells before the 1st get day 0 or less
            // and cells after the last day get more than days; neither gets a date.
            final int day = i - offset + 1;
            final CalendarDate date = day >= 1 && day <= days ? new CalendarDate(year, month, day) : null;
            // containsDate needs both bounds set, so with an open bounds interval no day is
            // available.
            final boolean available = date != null && bounds.containsDate(date);
            // Only a row's first cell decides that row's visibility. Example: February 2021 with
            // Monday-first weeks has offset 0 and 28 days, so row 4 starts at day 29 and rows 4
            // and 5 are hidden.
            if (i % 7 == 0) {
                ((View) cell.getParent()).setVisibility(day > days ? GONE : VISIBLE);
            }
            cell.setTag(date);
            // INVISIBLE rather than GONE keeps an empty cell's width, so the other days stay in
            // their weekday columns.
            cell.setVisibility(date == null ? INVISIBLE : VISIBLE);
            cell.setClickable(available);
            cell.setLongClickable(available);
            if (date == null) {
                continue;
            }
            // Maps the column back to a Calendar day-of-week constant 1..7. Example: with weeks
            // from Monday (2), column 5 gives (2 + 5 - 1) % 7 + 1 = 7, which is Saturday.
            cell.setDayText(String.valueOf(day), !available, CalendarUtils.isWeekend((firstDayOfWeek + i % 7 - 1) % 7 + 1));
            cell.setTypeface(null, date.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
            // The boundary test comes first, so the ends get their own color even though
            // containsDate also holds for them. While the end is unset, only the start is marked.
            cell.setBackgroundColor(selected.isBoundary(date)
                    ? boundaryColor
                    : selected.containsDate(date) ? intervalColor : Color.TRANSPARENT);
        }
    }

    /**
     * The pickable day at (x, y) in this view's coordinates, or null.
     */
    @Nullable
    public CalendarDate getDateAt(final float x, final float y) {
        for (final WeekDayTextView cell : cells) {
            final View row = (View) cell.getParent();
            // Only available days are clickable, so blank and out-of-bounds cells never match and
            // a match always has a date tag. The y test uses the row's edges and the x test uses
            // the cell's edges within its row.
            if (cell.isClickable() && row.getVisibility() == VISIBLE
                    && y >= row.getTop() && y < row.getBottom() && x >= cell.getLeft() && x < cell.getRight()) {
                return (CalendarDate) cell.getTag();
            }
        }
        return null;
    }
}
