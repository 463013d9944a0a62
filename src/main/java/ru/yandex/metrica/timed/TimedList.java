/*
 * Pairs a list of items with a long timestamp; the list reference is stored as given, not copied,
 * so later changes to it show through getItems().
 */
package ru.yandex.metrica.timed;

import androidx.annotation.NonNull;

import java.util.List;

public class TimedList<T> {

    @NonNull
    private final List<T> mItems;

    private final long mTimestamp;

    public TimedList(@NonNull final List<T> items, final long timestamp) {
        mItems = items;
        mTimestamp = timestamp;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    @NonNull
    public List<T> getItems() {
        return mItems;
    }

}
