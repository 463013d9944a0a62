// Stand-in for the chart library (no registry serves it): what a line renderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;

public interface LineDataProvider extends ChartInterface {

    LineData getLineData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    /** The largest x index shown. */
    float getXChartMax();
}
