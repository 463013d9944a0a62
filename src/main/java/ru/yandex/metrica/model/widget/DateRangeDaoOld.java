/*
 * A deprecated Realm-persisted form of DateRange that stores the same two day offsets. Its getters
 * and setters go through the realmGet$/realmSet$ accessors so that a Realm-managed proxy can
 * supply stored values. map() copies both offsets into a new, unmanaged DateRange.
 */
package ru.yandex.metrica.model.widget;

import io.realm.DateRangeDaoOldRealmProxyInterface;
import io.realm.RealmObject;

import ru.yandex.metrica.model.Convertible;

@Deprecated
public class DateRangeDaoOld extends RealmObject implements Convertible<DateRange>, DateRangeDaoOldRealmProxyInterface {

    private int startOffset;
    private int endOffset;

    public int getEndOffset() {
        return realmGet$endOffset();
    }

    public int getStartOffset() {
        return realmGet$startOffset();
    }

    @Override
    public DateRange map() {
        // The no-argument constructor followed by the setters is used here. The result is
        // equivalent to new DateRange(start, end).
        DateRange dateRange = new DateRange();
        dateRange.setStartOffset(realmGet$startOffset());
        dateRange.setEndOffset(realmGet$endOffset());
        return dateRange;
    }

    public void setEndOffset(int endOffset) {
        realmSet$endOffset(endOffset);
    }

    public void setStartOffset(int startOffset) {
        realmSet$startOffset(startOffset);
    }

    @Override
    public int realmGet$endOffset() {
        return endOffset;
    }

    @Override
    public int realmGet$startOffset() {
        return startOffset;
    }

    @Override
    public void realmSet$endOffset(int i) {
        endOffset = i;
    }

    @Override
    public void realmSet$startOffset(int i) {
        startOffset = i;
    }
}
