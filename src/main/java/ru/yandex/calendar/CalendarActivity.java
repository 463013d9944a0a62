/*
 * Screen that lets the user pick a range of days within given bounds and returns that range to the
 * fragment that opened it. start packs the initial range, the bounds, the time zone and the button
 * label into the Intent. onCreate reads them back as CalendarDate values in that zone and hands
 * them to the month list. The selected interval is the one object shared by the month list, the
 * apply button state and the result. A change notification from the list re-checks that interval,
 * and a tap on the button returns it as Dates and closes the screen.
 */
package ru.yandex.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.TimeZone;

import ru.yandex.calendar.model.CalendarDate;
import ru.yandex.calendar.model.DateInterval;
import ru.yandex.calendar.view.MonthListView;
import ru.yandex.mobile.appmetrica.R;

/**
 * Picks a range of days. Returns RESULT_OK with the first and last picked day, as Dates at
 * midnight in the given time zone, under KEY_PERIOD_START and KEY_PERIOD_END.
 */
public class CalendarActivity extends AppCompatActivity {

    /**
     * Intent extra key used both for the initial start passed in and for the start returned in the
     * result.
     */
    public static final String KEY_PERIOD_START = "calendar.key_period_start";
    /**
     * Intent extra key used both for the initial end passed in and for the end returned in the
     * result.
     */
    public static final String KEY_PERIOD_END = "calendar.key_period_end";
    /**
     * Extras read only in onCreate to build the bounds and the button label. They are private
     * because only start writes them.
     */
    private static final String KEY_MIN_DATE = "calendar.key_min_date";
    private static final String KEY_MAX_DATE = "calendar.key_max_date";
    private static final String KEY_TIME_ZONE = "calendar.key_time_zone";
    private static final String KEY_APPLY_TEXT = "calendar.key_apply_text";

    /**
     * Time zone in which every incoming Date is read and every returned Date is produced. It is
     * set first in onCreate because dateExtra uses it.
     */
    private TimeZone timeZone;
    /**
     * The interval also given to the month list through CalendarConfig. updateApplyView and apply
     * read this same instance, so they see whatever it holds when they run.
     */
    private DateInterval selected;
    private TextView applyView;

    /**
     * Opens the picker for fragment with start..end selected and the days from minDate to maxDate
     * available, all read in timeZone; applyText labels the button that returns the selection.
     */
    public static void start(@NonNull final Fragment fragment,
                             final int requestCode,
                             @NonNull final Date start,
                             @NonNull final Date end,
                             @NonNull final Date minDate,
                             @NonNull final Date maxDate,
                             @NonNull final TimeZone timeZone,
                             @NonNull final String applyText) {
        // Dates and the TimeZone travel as Serializable extras, and dateExtra reads them back with
        // getSerializableExtra.
        final Intent intent = new Intent(fragment.requireContext(), CalendarActivity.class)
                .putExtra(KEY_PERIOD_START, start)
                .putExtra(KEY_PERIOD_END, end)
                .putExtra(KEY_MIN_DATE, minDate)
                .putExtra(KEY_MAX_DATE, maxDate)
                .putExtra(KEY_TIME_ZONE, timeZone)
                .putExtra(KEY_APPLY_TEXT, applyText);
        // Launched through the fragment, so the result is delivered to that fragment with
        // requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @NonNull
    private CalendarDate dateExtra(@NonNull final String key) {
        // Casts the extra back to Date and turns it into a CalendarDate in timeZone. It must run
        // after timeZone is assigned, otherwise the zone passed here would be null.
        return CalendarDate.from((Date) getIntent().getSerializableExtra(key), timeZone);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        // Assigned before the dateExtra calls below, which depend on it.
        timeZone = (TimeZone) getIntent().getSerializableExtra(KEY_TIME_ZONE);
        selected = new DateInterval(dateExtra(KEY_PERIOD_START), dateExtra(KEY_PERIOD_END));
        final DateInterval bounds = new DateInterval(dateExtra(KEY_MIN_DATE), dateExtra(KEY_MAX_DATE));
        // Today is taken from the device clock but read in the same zone as the other dates, so
        // all of them share one calendar.
        final CalendarDate today = CalendarDate.from(new Date(), timeZone);

        final MonthListView monthList = findViewById(R.id.calendar_month_list);
        monthList.setup(new CalendarConfig(bounds, selected, today, false, true, 0));
        // every tap or drag refreshes the list, and with it the apply button
        monthList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateApplyView();
            }
        });

        applyView = findViewById(R.id.calendar_apply);
        applyView.setText(getIntent().getStringExtra(KEY_APPLY_TEXT));
        applyView.setOnClickListener(v -> apply());
        // Sets the initial state before any list change arrives. With an initial range whose end
        // is not null, the button starts enabled.
        updateApplyView();
    }

    private void updateApplyView() {
        // The button is enabled only when the interval has an end. For example, after the user
        // picks only a first day, the end is null and the button is disabled and greyed.
        final boolean enabled = selected.getEnd() != null;
        applyView.setEnabled(enabled);
        applyView.setTextColor(ContextCompat.getColor(this, enabled
                ? R.color.apply_text_view_enabled_text_color
                : R.color.apply_text_view_disabled_text_color));
    }

    private void apply() {
        // Returns without a result when either end is missing, so the screen stays open. If the
        // user then leaves with Back, no result is set and the caller receives RESULT_CANCELED.
        if (selected.getStart() == null || selected.getEnd() == null) {
            return;
        }
        // Both ends are converted back to Date in the same timeZone that was used to read the
        // incoming extras.
        setResult(RESULT_OK, new Intent()
                .putExtra(KEY_PERIOD_START, selected.getStart().toDate(timeZone))
                .putExtra(KEY_PERIOD_END, selected.getEnd().toDate(timeZone)));
        // Closes the screen so the result set above is delivered to the fragment.
        finish();
    }
}
