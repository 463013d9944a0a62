/*
 * Holds one chart point, a float value and its integer x index, and converts it to and from the
 * charting library's Entry.
 */
package ru.yandex.metrica.model.widget;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.data.Entry;

public class YValue {

    private float mVal = 0f;
    private int mXIndex = 0;

    public YValue() {
    }

    /**
     * Builds a new Entry on each call, so later changes to the returned Entry do not reach this
     * object.
     */
    public Entry getEntry() {
        return new Entry(mVal, mXIndex);
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public void setVal(float mVal) {
        this.mVal = mVal;
    }

    public void setXIndex(int mXIndex) {
        this.mXIndex = mXIndex;
    }

    public YValue(float mVal, int mXIndex) {
        this.mVal = mVal;
        this.mXIndex = mXIndex;
    }

    public YValue(@NonNull Entry entry) {
        mVal = entry.getVal();
        mXIndex = entry.getXIndex();
    }
}
