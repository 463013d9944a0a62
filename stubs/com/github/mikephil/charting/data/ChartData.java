// Stand-in for the chart library (no registry serves it): x labels plus the data sets drawn against them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet> {

    protected final List<String> mXVals;
    protected final List<T> mDataSets;
    private float yMin;
    private float yMax;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
        mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
        boolean first = true;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) continue;
            yMin = first ? set.getYMin() : Math.min(yMin, set.getYMin());
            yMax = first ? set.getYMax() : Math.max(yMax, set.getYMax());
            first = false;
        }
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** Smallest value of all sets; 0 without entries. */
    public float getYMin() {
        return yMin;
    }

    /** Largest value of all sets; 0 without entries. */
    public float getYMax() {
        return yMax;
    }

    /** The highlighted set's entry closest to the highlight's x index, or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(highlight.getXIndex(), DataSet.Rounding.CLOSEST);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }
}
