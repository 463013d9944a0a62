// Stand-in for the chart library (no registry serves it): entries ordered by x index, with colours and flags.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet implements IDataSet {

    /** Which neighbour getEntryForXIndex takes when no entry sits at the asked x index. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    protected final List<Entry> mYVals;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float yMin;
    private float yMax;
    private boolean visible = true;
    private boolean highlightEnabled = true;
    private boolean drawValues = true;

    public DataSet(List<Entry> yVals, String label) {
        this.mYVals = yVals != null ? yVals : new ArrayList<Entry>();
        this.label = label;
        colors.add(0xff8ab4d8);
        for (int i = 0; i < mYVals.size(); i++) {
            float v = mYVals.get(i).getVal();
            yMin = i == 0 ? v : Math.min(yMin, v);
            yMax = i == 0 ? v : Math.max(yMax, v);
        }
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return mYVals.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return index >= 0 && index < mYVals.size() ? mYVals.get(index) : null;
    }

    @Override
    public Entry getEntryForXIndex(int xIndex, Rounding rounding) {
        int size = mYVals.size();
        if (size == 0) {
            return null;
        }
        // Binary search for the first entry at or after xIndex.
        int lo = 0, hi = size - 1;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (mYVals.get(mid).getXIndex() < xIndex) lo = mid + 1;
            else hi = mid;
        }
        Entry after = mYVals.get(lo);
        if (after.getXIndex() <= xIndex || lo == 0 || rounding == Rounding.UP) {
            return after;
        }
        Entry before = mYVals.get(lo - 1);
        if (rounding == Rounding.DOWN) {
            return before;
        }
        return xIndex - before.getXIndex() <= after.getXIndex() - xIndex ? before : after;
    }

    @Override
    public int getEntryIndex(Entry e) {
        return mYVals.indexOf(e);
    }

    @Override
    public float getYValForXIndex(int xIndex) {
        Entry e = getEntryForXIndex(xIndex, Rounding.CLOSEST);
        return e != null && e.getXIndex() == xIndex ? e.getVal() : Float.NaN;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }

    /**
     * Always true in this stub, which has no setter; the library's data set can be hidden with
     * setVisible.
     */
    @Override
    public boolean isVisible() {
        return visible;
    }

    /**
     * Always true in this stub, which has no setter; the library allows turning highlighting off
     * with setHighlightEnabled.
     */
    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /**
     * Always LEFT in this stub; the library returns the dependency chosen with setAxisDependency,
     * which starts as LEFT.
     */
    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int[] newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    @Override
    public int getColor() {
        return colors.get(0);
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
