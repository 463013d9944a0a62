/*
 * Immutable data point for a report chart: a value plus optional label text, colour and header.
 * The shorter constructors delegate to the four-argument one, passing null for each part not
 * given, and ReportMarkerViewData treats those nulls as a cue to use its own label and colour.
 */
package ru.yandex.metrica.model.report;

import androidx.annotation.ColorInt;

public final class ReportEntry {

    private final Float value;
    private final String text;
    /**
     * Boxed so that null can mean no colour of its own; ColorInt marks a packed ARGB int.
     */
    @ColorInt
    private final Integer color;
    private final String header;

    public ReportEntry(Float value) {
        this(value, null, null, null);
    }

    public ReportEntry(Float value, String text) {
        this(value, text, null, null);
    }

    public ReportEntry(Float value, String text, @ColorInt Integer color) {
        this(value, text, color, null);
    }

    public ReportEntry(Float value, String text, @ColorInt Integer color, String header) {
        this.value = value;
        this.text = text;
        this.color = color;
        this.header = header;
    }

    public final Integer getColor() {
        return color;
    }

    public final String getHeader() {
        return header;
    }

    public final String getText() {
        return text;
    }

    public final Float getValue() {
        return value;
    }

}
