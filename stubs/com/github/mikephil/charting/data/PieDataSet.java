// Stand-in for the chart library (no registry serves it): the slices of a pie, one entry each.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet {

    private float selectionShift = Utils.convertDpToPixel(12f);

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** How far (dp) a highlighted slice moves out; the pie keeps that much room. */
    public void setSelectionShift(float shiftDp) {
        selectionShift = Utils.convertDpToPixel(shiftDp);
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
