/*
 * Holds the numbers a widget chart shows: a single summary value, y points wrapped as YValue, and
 * one x-axis label per point. It converts between YValue and the charting library's Entry type.
 * map() hands its fields to WidgetDataDao, which serializes them for storage.
 */
package ru.yandex.metrica.model.widget;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.model.Convertible;

public class WidgetData implements Convertible<WidgetDataDao> {
    private Double mValue;
    private List<YValue> mYValues;
    private String[] mXValues;

    public WidgetData() {
    }

    public WidgetData(Double value, List<YValue> yValues, String[] xValues) {
        mValue = value;
        mYValues = yValues;
        mXValues = xValues;
    }

    public Double getValue() {
        return mValue;
    }

    public String[] getXValues() {
        return mXValues;
    }

    public List<Entry> getYVals() {
        // A fresh list of Entry objects is built on each call. mYValues must be non-null here, and
        // hasEntries() returning true guarantees that.
        List<Entry> entries = new ArrayList<>(mYValues.size());
        for (YValue yValue : mYValues) {
            entries.add(yValue.getEntry());
        }
        return entries;
    }

    public List<YValue> getYValues() {
        return mYValues;
    }

    public boolean hasEntries() {
        // This is true only when both arrays are present and non-empty and hold one x label for
        // each y value. For example, three labels with two points gives false.
        return mYValues != null && mXValues != null && mXValues.length > 0 && mYValues.size() == mXValues.length;
    }

    public void setValue(Double value) {
        mValue = value;
    }

    public void setXValues(String[] xValues) {
        mXValues = xValues;
    }

    public void setYVals(@NonNull ArrayList<Entry> yVals) {
        // The previous list is replaced, not appended to. Each chart Entry is wrapped in a new
        // YValue.
        mYValues = new ArrayList<>();
        for (Entry yVal : yVals) {
            mYValues.add(new YValue(yVal));
        }
    }

    public void setYValues(List<YValue> yValues) {
        mYValues = yValues;
    }

    /**
     * The lists are passed as they are. WidgetDataDao turns them into strings, and the id is left
     * at its default of 0.
     */
    @Override
    public WidgetDataDao map() {
        WidgetDataDao dataDao = new WidgetDataDao();
        dataDao.setValue(mValue);
        dataDao.setYValues(mYValues);
        dataDao.setXValues(mXValues);
        return dataDao;
    }
}
