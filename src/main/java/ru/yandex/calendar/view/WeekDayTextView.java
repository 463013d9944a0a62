/*
 * A text view for a day label that picks one of four text colours from the current and dayOff
 * flags. By default it measures itself square, using the width spec for both dimensions. The
 * colours are computed once in the constructor, and applyDefaultColors can then make day-off days
 * use the ordinary colours.
 */
package ru.yandex.calendar.view;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ru.yandex.calendar.model.CalendarUtils;
import ru.yandex.mobile.appmetrica.R;

public class WeekDayTextView extends AppCompatTextView {

    /**
     * Defaults to true, so the height follows the width until setSquareSizeEnabled(false) is
     * called.
     */
    private boolean squareSizeEnabled = true;

    private int activeTextColor;
    private int inactiveTextColor;

    private int activeOffTextColor;
    private int inactiveOffTextColor;

    public WeekDayTextView(final Context context) {
        super(context);
        loadColors(context);
    }

    /**
     * Copies the ordinary colours over the day-off ones, so after this call the dayOff argument of
     * setDayText no longer changes the colour.
     */
    public void applyDefaultColors() {
        activeOffTextColor = activeTextColor;
        inactiveOffTextColor = inactiveTextColor;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (squareSizeEnabled) {
            // Passing the width spec as the height spec makes the height follow the width. For
            // example, an EXACTLY 48px width also yields a 48px height.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setSquareSizeEnabled(final boolean enabled) {
        this.squareSizeEnabled = enabled;
    }

    private void loadColors(final Context context) {
        final int dayTextColor = ContextCompat.getColor(context, R.color.calendar_day_text_color);
        final int dayOffTextColor = ContextCompat.getColor(context, R.color.calendar_day_off_text_color);

        // The 0.87 and 0.38 factors passed to CalendarUtils.withOpacity produce the active and
        // inactive variants of each base colour.
        activeTextColor = CalendarUtils.withOpacity(0.87f, dayTextColor);
        activeOffTextColor = CalendarUtils.withOpacity(0.87f, dayOffTextColor);
        inactiveTextColor = CalendarUtils.withOpacity(0.38f, dayTextColor);
        inactiveOffTextColor = CalendarUtils.withOpacity(0.38f, dayOffTextColor);
    }

    public void setDayText(final String text, final boolean current, final boolean dayOff) {
        @ColorInt final int color;
        // current=true selects the inactive (0.38) colour and current=false the active (0.87) one,
        // for day-off and ordinary days alike.
        if (dayOff) {
            if (current) {
                color = inactiveOffTextColor;
            } else {
                color = activeOffTextColor;
            }
        } else {
            if (current) {
                color = inactiveTextColor;
            } else {
                color = activeTextColor;
            }
        }

        setTextColor(color);
        setText(text);
    }
}
