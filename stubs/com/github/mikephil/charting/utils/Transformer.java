// Stand-in for the chart library (no registry serves it): maps chart values to pixels of the content area and back.
package com.github.mikephil.charting.utils;

public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** The value window shown in the content area; an empty range counts as 1. */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
    }

    /** pts holds x,y pairs of values (x = x index); they are replaced by pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = viewPortHandler.contentLeft() + (pts[i] - xMin) / xRange * viewPortHandler.contentWidth();
            pts[i + 1] = viewPortHandler.contentBottom() - (pts[i + 1] - yMin) / yRange * viewPortHandler.contentHeight();
        }
    }

    /** The inverse of pointValuesToPixel. */
    public void pixelsToValue(float[] pixels) {
        float width = Math.max(viewPortHandler.contentWidth(), 1f);
        float height = Math.max(viewPortHandler.contentHeight(), 1f);
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = xMin + (pixels[i] - viewPortHandler.contentLeft()) / width * xRange;
            pixels[i + 1] = yMin + (viewPortHandler.contentBottom() - pixels[i + 1]) / height * yRange;
        }
    }
}
