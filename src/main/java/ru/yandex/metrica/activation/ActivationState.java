package ru.yandex.metrica.activation;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

import ru.yandex.metrica.App;
import ru.yandex.metrica.tracking.PrefsStore;

/**
 * Describes activation state and its active date range
 */
public class ActivationState {
    @NonNull
    private PrefsStore store;
    @NonNull
    private DateRange range;

    public ActivationState(@NonNull PrefsStore store, @NonNull DateRange range) {
        this.store = store;
        this.range = range;
    }

    /**
     * Determines whether it has been activated
     * @return Whether it has been activated
     */
    public boolean isActivated() {
        // Any stored birthday-used date counts as activated.
        return store.getBirthdayUsedDate() != null;
    }

    /**
     * Stores the activation date once
     */
    public void activate() {
        // Only the first call stores a date, so later calls keep the original activation time.
        if (store.getBirthdayUsedDate() == null) {
            store.saveBirthdayUsedDate(Calendar.getInstance(App.getTimeZone()).getTime());
        }
    }

    /**
     * Determines whether the current time is within the active period
     * @return Whether the current time is within the active period
     */
    public boolean isInActivePeriod() {
        final long now = Calendar.getInstance(App.getTimeZone()).getTime().getTime();
        final Date startDate = range.getStartDate();
        final Date endDate = range.getEndDate();

        // Half-open range: start inclusive, end exclusive. The time zone does not change the epoch
        // milliseconds compared here.
        return startDate != null && endDate != null
                && startDate.getTime() <= now
                && endDate.getTime() > now;
    }
}
