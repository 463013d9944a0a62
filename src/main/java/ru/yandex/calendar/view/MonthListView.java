/*
 * A vertical list of month pages that owns the available and selected date intervals, reacts to
 * taps and long presses on dates, and keeps both intervals across saved instance state. setup must
 * run before any date callback, getItemIdAt or scrollToYear, because it creates the adapter and
 * the drag listener those methods use, and both stay null until then. A tap changes the selection
 * directly. A long press vibrates, may restart the selection at the pressed day, and then hands
 * the gesture to DateSelectionTouchListener for dragging. The selected interval is one instance
 * shared by this view, the adapter and the touch listener.
 */
package ru.yandex.calendar.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Vibrator;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.yandex.calendar.CalendarConfig;
import ru.yandex.calendar.model.CalendarDate;
import ru.yandex.calendar.model.DateInterval;
import ru.yandex.calendar.month.MonthAdapter;

public class MonthListView
        extends RecyclerView
        implements CustomCalendarView.OnDateClickListener {

    @Nullable
    private DateInterval availableInterval;
    @Nullable
    private DateInterval selectedInterval;

    @Nullable
    private MonthAdapter adapter;
    @Nullable
    private DateSelectionTouchListener touchListener;

    public MonthListView(@NonNull final Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * Every constructor calls this, so the list always has the LinearLayoutManager that
     * scrollToYear casts to.
     */
    private void initLayout(@NonNull final Context context) {
        setLayoutManager(new LinearLayoutManager(context));
    }

    public MonthListView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public MonthListView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    @Override
    public void onDateClick(@NonNull final CalendarDate date) {
        // DateInterval.selectDate decides how a tap changes the range. The whole adapter is then
        // rebound to redraw the selection.
        selectedInterval.selectDate(date);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDateLongClick(@NonNull final CalendarDate date) {
        // A 100 ms vibration acknowledges the long press. It is skipped when no vibrator service
        // is returned.
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }

        // A long press outside the current range and not on one of its ends starts a new
        // open-ended range at that day. A press inside the range or on a boundary keeps the range,
        // so the drag adjusts it. In both cases the drag then starts with this date as the moving
        // boundary.
        if (!selectedInterval.containsDate(date) && !selectedInterval.isBoundary(date)) {
            selectedInterval.setStart(date);
            selectedInterval.setEnd(null);
            adapter.notifyDataSetChanged();
        }
        touchListener.beginDrag(date);
    }

    @Nullable
    public DateInterval getAvailableInterval() {
        return availableInterval;
    }

    @Nullable
    public DateInterval getSelectedInterval() {
        return selectedInterval;
    }

    /**
     * Narrows the adapter's long id to int, and needs setup to have created the adapter.
     */
    public int getItemIdAt(final int position) {
        return (int) adapter.getItemId(position);
    }

    @Override
    public void onRestoreInstanceState(@NonNull final Parcelable state) {
        // A state not produced by onSaveInstanceState below goes to the superclass unchanged.
        if (!(state instanceof MonthListSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final MonthListSavedState savedState = (MonthListSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        availableInterval = savedState.availableInterval;
        // After setup() the adapter, the touch listener and the caller share selectedInterval, so
        // the restored selection is copied into that instance instead of replacing it.
        if (adapter == null) {
            selectedInterval = savedState.selectedInterval;
        } else if (savedState.selectedInterval != null) {
            selectedInterval.setStart(savedState.selectedInterval.getStart());
            selectedInterval.setEnd(savedState.selectedInterval.getEnd());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only references to both intervals are stored here. They are serialized when the state is
        // written to a Parcel, so writeToParcel and the Parcel constructor must keep the same
        // field order.
        final Parcelable superState = super.onSaveInstanceState();
        final MonthListSavedState savedState = new MonthListSavedState(superState);

        savedState.availableInterval = availableInterval;
        savedState.selectedInterval = selectedInterval;

        return savedState;
    }

    /**
     * Order matters here. The intervals are read first because the adapter and touch listener are
     * built from them, and the touch listener needs the adapter so it can refresh during a drag.
     */
    public void setup(@NonNull final CalendarConfig config) {
        selectedInterval = config.getSelected();
        availableInterval = config.getBounds();

        if (config.isSingleDay()) {
            addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }

        // In multi-select mode, the config's calendar date goes to the adapter as unselectedDate;
        // otherwise null is passed.
        final CalendarDate unselectedDate = config.isMultiSelect() ? config.getCalendar() : null;

        // A positive mode value is applied as bottom padding in pixels. Turning off clipToPadding
        // lets rows draw through that padding while scrolling.
        if (config.getMode() > 0) {
            setPadding(0, 0, 0, config.getMode());
            setClipToPadding(false);
        }

        adapter = new MonthAdapter(availableInterval, selectedInterval, this, unselectedDate);
        setAdapter(adapter);
        // The list opens at the adapter's current position.
        getLayoutManager().scrollToPosition(adapter.getCurrentPosition());

        touchListener = new DateSelectionTouchListener(this, selectedInterval, adapter);
        // Replaces any earlier touch listener on the list with one bound to this adapter and
        // selection.
        setOnTouchListener(touchListener);
    }

    public void scrollToYear(final int year) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

        // An offset of 0 puts the item at that position flush with the top of the list.
        final int position = adapter.getPositionForYear(year);
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Carries both intervals alongside the RecyclerView's own saved state. CREATOR is what the
     * framework uses to rebuild the state from a Parcel.
     */
    private static class MonthListSavedState
            extends BaseSavedState {

        @NonNull
        public static final Creator<MonthListSavedState> CREATOR = new Creator<MonthListSavedState>() {
            @NonNull
            @Override
            public MonthListSavedState createFromParcel(@NonNull final Parcel in) {
                return new MonthListSavedState(in);
            }

            @NonNull
            @Override
            public MonthListSavedState[] newArray(final int size) {
                return new MonthListSavedState[size];
            }
        };

        @Nullable
        private DateInterval availableInterval;
        @Nullable
        private DateInterval selectedInterval;

        MonthListSavedState(@Nullable final Parcelable superState) {
            super(superState);
        }

        private MonthListSavedState(@NonNull final Parcel in) {
            super(in);

            // Fields are read in the same order writeToParcel writes them. A null interval written
            // with writeSerializable reads back as null.
            availableInterval = (DateInterval) in.readSerializable();
            selectedInterval = (DateInterval) in.readSerializable();
        }

        @Override
        public void writeToParcel(@NonNull final Parcel out, final int flags) {
            super.writeToParcel(out, flags);

            out.writeSerializable(availableInterval);
            out.writeSerializable(selectedInterval);
        }
    }
}
