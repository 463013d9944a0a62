// Stand-in for the chart library (no registry serves it): the line styling a line renderer reads.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

public interface ILineDataSet extends IDataSet {

    /** In pixels. */
    float getLineWidth();

    boolean isDrawCubicEnabled();

    float getCubicIntensity();

    DashPathEffect getDashPathEffect();

    boolean isDrawCirclesEnabled();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    int getHighLightColor();

    float getHighlightLineWidth();

    boolean isVerticalHighlightIndicatorEnabled();

    boolean isHorizontalHighlightIndicatorEnabled();
}
