/*
 * Supplies chart marker content for each x index from a sparse map of ReportEntry values. When an
 * index has no entry, or its entry leaves text or colour null, the marker falls back to the
 * series-wide label and colour.
 */
package ru.yandex.metrica.model.report;

import android.util.SparseArray;

import androidx.annotation.ColorInt;

public final class ReportMarkerViewData {

    private final String label;
    @ColorInt
    private final Integer color;
    private final SparseArray<ReportEntry> yVal;

    public ReportMarkerViewData(String label, @ColorInt Integer color, SparseArray<ReportEntry> sparseArray) {
        this.label = label;
        this.color = color;
        this.yVal = sparseArray;
    }

    public Integer getColor(int xIndex) {
        ReportEntry reportEntry = this.yVal.get(xIndex);
        Integer color;
        // Uses the entry's colour when present and the series colour otherwise; an index with no
        // entry gets this.color.
        if (reportEntry == null || (color = reportEntry.getColor()) == null) {
            color = this.color;
        }
        return color;
    }

    public String getHeader(int xIndex) {
        ReportEntry reportEntry = this.yVal.get(xIndex);
        // There is no fallback here: a missing entry or a null header gives null.
        return reportEntry != null ? reportEntry.getHeader() : null;
    }

    public String getText(int xIndex) {
        ReportEntry reportEntry = this.yVal.get(xIndex);
        String str;
        // Same fallback as getColor, applied to text: label replaces a missing entry or null text.
        if (reportEntry == null || (str = reportEntry.getText()) == null) {
            str = this.label;
        }
        return str;
    }

    public Float getYValForXIndex(int xIndex) {
        ReportEntry reportEntry = this.yVal.get(xIndex);
        // A missing index reads as 0, but an entry whose own value is null returns null, not 0.
        return reportEntry != null ? reportEntry.getValue() : Float.valueOf(0.0f);
    }
}
