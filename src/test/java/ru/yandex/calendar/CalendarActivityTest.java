/*
 * Exercises the date-range picker: its UI through Robolectric, and its interval and month layout
 * rules directly. The UI tests host a Caller fragment in a FragmentActivity, start the picker from
 * it, and build the started intent into a real CalendarActivity. Dates use zero-based months, as
 * Calendar does, and every Date is midnight in a fixed zone, so the expected results do not depend
 * on the machine's zone. Day views are found by their CalendarDate tag after the main looper runs,
 * and drags are driven by touch events sent to the month list.
 */
package ru.yandex.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import ru.yandex.calendar.model.CalendarDate;
import ru.yandex.calendar.model.CalendarUtils;
import ru.yandex.calendar.model.DateInterval;
import ru.yandex.calendar.month.MonthAdapter;
import ru.yandex.calendar.view.MonthListView;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * A fixed zone makes midnight() and the picker agree on day boundaries on any machine.
     */
    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Tokyo");

    /**
     * Records the last result delivered to it, so tests can check what the picker returned through
     * the fragment.
     */
    public static class Caller extends Fragment {
        int requestCode;
        int resultCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * clear() zeroes the time fields first, so set() yields midnight. For example, midnight(2024,
     * 1, 1) is 1 February 2024 00:00 Tokyo time.
     */
    private static Date midnight(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(ZONE);
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    /**
     * Runs pending main-thread work so the list has bound its day views, then finds the view
     * tagged with that February 2024 day. A day that is not bound yields null.
     */
    private static View day(View list, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewWithTag(new CalendarDate(2024, Calendar.FEBRUARY, day));
    }

    /** Opens the picker the way the report screen does: February 2024 shown, 1..7 Feb selected. */
    private static CalendarActivity open(FragmentActivity host, Fragment caller) {
        // Passes request code 1, bounds from 15 Nov 2023 to 20 Feb 2024, and the label Apply for
        // the confirm button.
        CalendarActivity.start(caller, 1, midnight(2024, 1, 1), midnight(2024, 1, 7),
                midnight(2023, 10, 15), midnight(2024, 1, 20), ZONE, "Apply");
        // Peeking leaves the intent queued, so the first test can take it later to route the
        // result back.
        Intent intent = shadowOf(host).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
    }

    @Test
    public void twoTappedDaysReturnToTheCallerAsTheCustomPeriod() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Caller caller = new Caller();
        host.getSupportFragmentManager().beginTransaction().add(caller, "report").commitNow();
        CalendarActivity picker = open(host, caller);
        View list = picker.findViewById(R.id.calendar_month_list);
        TextView apply = picker.findViewById(R.id.calendar_apply);
        assertEquals("Apply", apply.getText().toString());

        // One tap leaves the period open, so Apply stays disabled.
        day(list, 12).performClick();
        assertFalse(apply.isEnabled());
        // A second tap on an earlier day makes that day the start, so the period becomes 5..12
        // Feb.
        day(list, 5).performClick();
        assertTrue(apply.isEnabled());
        // past the last available day (the 20th): not pickable
        assertFalse(day(list, 21).isClickable());
        apply.performClick();

        assertTrue(picker.isFinishing());
        // Delivers the picker's result to the host for the intent that was started from the
        // fragment, and the host passes it on to Caller.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(1, caller.requestCode);
        assertEquals(Activity.RESULT_OK, caller.resultCode);
        // The period comes back as midnight Dates under these extra keys.
        assertEquals(midnight(2024, 1, 5), caller.data.getExtras().getSerializable("calendar.key_period_start"));
        assertEquals(midnight(2024, 1, 12), caller.data.getExtras().getSerializable("calendar.key_period_end"));
    }

    @Test
    public void aSelectionKeptOverRecreationIsTheOneApplied() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Caller caller = new Caller();
        host.getSupportFragmentManager().beginTransaction().add(caller, "report").commitNow();
        // A second picker is built from the same intent so that its controller can recreate it;
        // the picker that open returned is not used further.
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class,
                open(host, caller).getIntent()).setup();
        day(controller.get().findViewById(R.id.calendar_month_list), 12).performClick();
        day(controller.get().findViewById(R.id.calendar_month_list), 15).performClick();

        // Recreation must keep the 12..15 selection.
        CalendarActivity picker = controller.recreate().get();
        MonthListView list = picker.findViewById(R.id.calendar_month_list);
        assertEquals(new CalendarDate(2024, 1, 12), list.getSelectedInterval().getStart());
        // A complete period is already there, so tapping 10 starts a new one and tapping 14 ends
        // it. The applied start is therefore 10 Feb, not the kept 12.
        day(list, 10).performClick();
        day(list, 14).performClick();
        picker.findViewById(R.id.calendar_apply).performClick();
        assertEquals(midnight(2024, 1, 10), shadowOf(picker).getResultIntent().getSerializableExtra("calendar.key_period_start"));
    }

    private static void touch(View list, int action, View target) {
        int[] listAt = new int[2];
        int[] targetAt = new int[2];
        list.getLocationInWindow(listAt);
        target.getLocationInWindow(targetAt);
        // Places the event at the target's center in the list's own coordinates: the target's
        // window position minus the list's, plus half the target's size.
        MotionEvent event = MotionEvent.obtain(0, 0, action,
                targetAt[0] - listAt[0] + target.getWidth() / 2f, targetAt[1] - listAt[1] + target.getHeight() / 2f, 0);
        list.dispatchTouchEvent(event);
        // Returns the obtained event to the pool.
        event.recycle();
    }

    @Test
    public void longPressAndDragSelectsFromThePressedDay() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Caller caller = new Caller();
        host.getSupportFragmentManager().beginTransaction().add(caller, "report").commitNow();
        MonthListView list = open(host, caller).findViewById(R.id.calendar_month_list);

        // A long press on the 15th anchors the drag there.
        day(list, 15).performLongClick();
        touch(list, MotionEvent.ACTION_MOVE, day(list, 17));
        // Dragging past the 17th and back to the 12th leaves the anchor as the end, so the final
        // range is 12..15 and not 15..17.
        touch(list, MotionEvent.ACTION_MOVE, day(list, 12));
        touch(list, MotionEvent.ACTION_UP, day(list, 12));

        DateInterval selected = list.getSelectedInterval();
        assertEquals(new CalendarDate(2024, 1, 12), selected.getStart());
        assertEquals(new CalendarDate(2024, 1, 15), selected.getEnd());
        // after UP, moves no longer select
        touch(list, MotionEvent.ACTION_MOVE, day(list, 10));
        assertEquals(new CalendarDate(2024, 1, 12), selected.getStart());
    }

    @Test
    public void intervalRules() {
        DateInterval interval = new DateInterval(null, null);
        // Months are zero-based, so this date is 10 March.
        interval.selectDate(new CalendarDate(2024, 2, 10));
        assertNull(interval.getEnd());
        // With only a start set, no day counts as contained, not even the start itself.
        assertFalse(interval.containsDate(new CalendarDate(2024, 2, 10)));
        // A second, earlier day becomes the start and the first day moves to the end, giving 28
        // Feb..10 Mar.
        interval.selectDate(new CalendarDate(2024, 1, 28));
        assertEquals(new CalendarDate(2024, 1, 28), interval.getStart());
        assertEquals(new CalendarDate(2024, 2, 10), interval.getEnd());
        assertTrue(interval.containsDate(new CalendarDate(2024, 2, 1)));
        // 11 March, one day past the end, is outside the interval.
        assertFalse(interval.containsDate(new CalendarDate(2024, 2, 11)));
        // a third tap starts over
        interval.selectDate(new CalendarDate(2024, 3, 1));
        assertEquals(new CalendarDate(2024, 3, 1), interval.getStart());
        assertNull(interval.getEnd());

        // dragging the start of 1..10 past its end: the end stays, now as the start
        DateInterval dragged = new DateInterval(new CalendarDate(2024, 0, 1), new CalendarDate(2024, 0, 10));
        // From 1..10 Jan, setRange(1 Jan, 15 Jan) is expected to give 10..15 Jan, not 1..15 Jan.
        dragged.setRange(new CalendarDate(2024, 0, 1), new CalendarDate(2024, 0, 15));
        assertEquals(new CalendarDate(2024, 0, 10), dragged.getStart());
        assertEquals(new CalendarDate(2024, 0, 15), dragged.getEnd());
    }

    @Test
    public void monthLayoutRules() {
        // 1 Sep 2024 is a Sunday
        assertEquals(6, CalendarUtils.getFirstDayOffset(2024, Calendar.SEPTEMBER, Calendar.MONDAY));
        assertEquals(0, CalendarUtils.getFirstDayOffset(2024, Calendar.SEPTEMBER, Calendar.SUNDAY));
        assertEquals(29, CalendarUtils.getDaysInMonth(2024, Calendar.FEBRUARY));
        // 2100 is divisible by 100 but not by 400, so it is not a leap year.
        assertEquals(28, CalendarUtils.getDaysInMonth(2100, Calendar.FEBRUARY));

        // months Nov 2023 .. Feb 2024
        DateInterval bounds = new DateInterval(new CalendarDate(2023, 10, 15), new CalendarDate(2024, 1, 20));
        DateInterval selected = new DateInterval(new CalendarDate(2023, 4, 1), null);
        // The bounds span Nov, Dec, Jan and Feb, which makes four months.
        MonthAdapter adapter = new MonthAdapter(bounds, selected, null, null);
        assertEquals(4, adapter.getItemCount());
        // The selected start, May 2023, lies before the bounds, so the current position is the
        // first month.
        assertEquals(0, adapter.getCurrentPosition());
        // January 2024 is index 2 (Nov 0, Dec 1). A year past the bounds, 2030, maps to the last
        // index, 3.
        assertEquals(2, adapter.getPositionForYear(2024));
        assertEquals(3, adapter.getPositionForYear(2030));
        // The adapter reads the selection it was given, so clearing its start moves the current
        // position to the last month.
        selected.setStart(null);
        assertEquals(3, adapter.getCurrentPosition());
    }
}
