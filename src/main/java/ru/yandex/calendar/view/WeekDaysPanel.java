/*
 * Builds a horizontal row of seven short weekday names in the default locale, starting from the
 * local calendar's first day of the week. Each label takes an equal share of the width through a
 * layout weight of 1. Weekends are passed to WeekDayTextView as days off. The three shorter
 * constructors build the labels in initViews.
 */
package ru.yandex.calendar.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.text.DateFormatSymbols;
import java.util.Locale;

import ru.yandex.calendar.model.CalendarUtils;
import ru.yandex.mobile.appmetrica.R;

public class WeekDaysPanel extends LinearLayout {

    public WeekDaysPanel(@NonNull final Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(@NonNull final Context context) {
        final Resources res = context.getResources();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(res.getDimensionPixelSize(R.dimen.week_days_panel_height_min));
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        final int firstDayOfWeek = CalendarUtils.getLocalCalendar().getFirstDayOfWeek();
        // The loop runs seven times, starting at the first day of the week. With Monday first (2),
        // i runs from 2 to 8, and index gives 2, 3, 4, 5, 6, 7 and then 1 for Sunday.
        for (int i = firstDayOfWeek;
             i < firstDayOfWeek + 7;
             i++) {
            // wrap around to the 1..7 range of Calendar day constants
            final int index = (i - 1) % 7 + 1;

            final WeekDayTextView textView = new WeekDayTextView(context);
            // Turning off square sizing keeps each label at its natural text height rather than
            // its width. applyDefaultColors makes weekend labels share the ordinary colours, and
            // current=true then gives every label the inactive colour.
            textView.setSquareSizeEnabled(false);
            textView.applyDefaultColors();
            textView.setGravity(Gravity.CENTER);
            // The size is taken in pixels from the dimension resource, so setTextSize applies no
            // further scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.search_calendar_week_day_text_size));
            // getShortWeekdays is indexed by the Calendar day constants 1..7, which is why index
            // is kept in that range.
            textView.setDayText(symbols.getShortWeekdays()[index].toUpperCase(), true, CalendarUtils.isWeekend(index));
            // A WRAP_CONTENT width with weight 1 splits the leftover space evenly among the seven
            // labels.
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public WeekDaysPanel(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeekDaysPanel(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WeekDaysPanel(final Context context,
                         final AttributeSet attrs,
                         final int defStyleAttr,
                         final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
