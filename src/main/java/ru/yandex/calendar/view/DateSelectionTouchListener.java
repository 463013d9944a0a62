/*
 * Lets the user stretch a date-range selection by dragging across a RecyclerView of month pages.
 * beginDrag arms the listener with the long-pressed day. While it is armed, each MOVE event
 * scrolls the list near its edges, maps the finger position into the month child under it, and
 * moves the dragged boundary of the shared DateInterval there before refreshing the adapter. UP or
 * CANCEL disarms it, so later touches go back to the RecyclerView's normal handling. MonthListView
 * builds this listener from its own selected interval and adapter, so both are shared with it.
 */
package ru.yandex.calendar.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.yandex.calendar.model.CalendarDate;
import ru.yandex.calendar.model.DateInterval;
import ru.yandex.calendar.month.MonthAdapter;
import ru.yandex.mobile.appmetrica.R;

class DateSelectionTouchListener
        implements View.OnTouchListener {

    @NonNull
    private final View view;
    @NonNull
    private final RecyclerView.Adapter adapter;
    @NonNull
    private final DateInterval dateInterval;

    @Nullable
    private CalendarDate lastDay;

    private boolean touchEnabled;

    DateSelectionTouchListener(@NonNull final View view,
                               @NonNull final DateInterval dateInterval,
                               @NonNull final MonthAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
        this.dateInterval = dateInterval;
    }

    @Nullable
    private CalendarDate findDayAt(@NonNull final View parentView, final float x, final float y) {
        final int[] parentCoord = new int[2];
        final int[] monthCoord = new int[2];

        view.getLocationInWindow(parentCoord);
        parentView.getLocationInWindow(monthCoord);

        final float relX = x + parentCoord[0] - monthCoord[0];
        final float relY = y + parentCoord[1] - monthCoord[1];

        if (relX < 0 || relY < 0) {
            return null;
        }

        final CustomCalendarView calendarView = parentView.findViewById(R.id.view_month_calendar);
        return calendarView.getDateAt(relX, relY);
    }

    /**
     * Does nothing until beginDrag has set lastDay, and ignores a repeat of the same day, so the
     * adapter is rebound only when the dragged boundary actually moves.
     */
    private void selectDay(@NonNull final CalendarDate currentDay) {
        if (lastDay == null) {
            return;
        }

        if (currentDay.equals(lastDay)) {
            return;
        }

        // The boundary dragged so far (lastDay) moves to the current day; the other one stays.
        dateInterval.setRange(lastDay, currentDay);
        // lastDay now follows the moving boundary, so the next MOVE passes it to setRange as the
        // boundary to replace.
        lastDay = currentDay;

        adapter.notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(@NonNull final View v, @NonNull final MotionEvent event) {
        final RecyclerView parentView = (RecyclerView) v;
        // When no drag is armed, returning false leaves scrolling and clicks to the RecyclerView.
        if (!touchEnabled) {
            return false;
        }

        // DOWN returns true to keep receiving the gesture. UP and CANCEL disarm the listener but
        // return false, so the RecyclerView still sees the gesture end.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                endTouch();
                return false;

            case MotionEvent.ACTION_DOWN:
                return true;

            case MotionEvent.ACTION_MOVE:
                // scroll the list while dragging near its top or bottom edge
                if (v.getHeight() * 0.15 > event.getY()) {
                    v.scrollBy(0, -10);
                }
                // The edge bands are 15% of the view height: on a 1000px list, each MOVE above
                // y=150 scrolls up 10px and each MOVE below y=850 scrolls down 10px.
                if (v.getHeight() - v.getHeight() * 0.15 < event.getY()) {
                    v.scrollBy(0, 10);
                }
                // Visible children are scanned in layout order, and the scan stops at the first
                // one that reports a date other than the interval start. A date equal to the start
                // is skipped, and scanning continues.
                for (int i = 0; i < parentView.getChildCount(); i++) {
                    final CalendarDate childDate = findDayAt(parentView.getChildAt(i), event.getX(), event.getY());
                    if (childDate != null && !childDate.equals(dateInterval.getStart())) {
                        selectDay(childDate);
                        break;
                    }
                }
                break;

            default:
                return false;
        }

        return true;
    }

    /**
     * Must be called before MOVE events have any effect, because it both enables touch handling
     * and seeds lastDay with the boundary to drag.
     */
    void beginDrag(@NonNull final CalendarDate startDay) {
        touchEnabled = true;
        lastDay = startDay;
    }

    private void endTouch() {
        touchEnabled = false;
    }
}
