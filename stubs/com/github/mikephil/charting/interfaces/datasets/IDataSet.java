// Stand-in for the chart library (no registry serves it): what charts and renderers read from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet {

    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** The entry at xIndex, or by rounding the nearest one below, above or either side of it. */
    Entry getEntryForXIndex(int xIndex, DataSet.Rounding rounding);

    int getEntryIndex(Entry e);

    /** The value at exactly xIndex, NaN when the set has none there. */
    float getYValForXIndex(int xIndex);

    float getYMin();

    float getYMax();

    boolean isVisible();

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    int getColor(int index);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
