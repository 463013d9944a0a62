// Stand-in for the chart library (no registry serves it): the x axis, labelled with the data's x values.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {

    /**
     * Only TOP and BOTTOM in this stub; the library also has BOTH_SIDED, TOP_INSIDE and
     * BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private List<String> values = new ArrayList<>();
    private int labelsToSkip = -1;
    private boolean avoidFirstLastClipping;
    private int spaceBetweenLabels = 4;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setValues(List<String> xVals) {
        values = xVals;
    }

    public List<String> getValues() {
        return values;
    }

    /** Draws every (count + 1)th label; without a call the renderer picks the step that fits. */
    public void setLabelsToSkip(int count) {
        labelsToSkip = Math.max(0, count);
    }

    /** -1 when the renderer picks the step. */
    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    /** Keeps the first and last label inside the chart instead of centring them on their x. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** Least space between two labels, in characters, when the renderer picks the step. */
    public void setSpaceBetweenLabels(int characters) {
        spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }
}
