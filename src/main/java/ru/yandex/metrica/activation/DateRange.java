/*
 * Holds an optional start and end date, where either bound may be null. The getters are
 * package-private, so only code in the activation package reads the bounds.
 */
package ru.yandex.metrica.activation;

import androidx.annotation.Nullable;

import java.util.Date;

public class DateRange {
    @Nullable
    private final Date startDate;
    @Nullable
    private final Date endDate;

    public DateRange(@Nullable Date startDate, @Nullable Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Nullable
    Date getStartDate() {
        return startDate;
    }

    @Nullable
    Date getEndDate() {
        return endDate;
    }
}
