/*
 * Enumerates usage metrics. Each carries a fixed human-readable label, which getValue returns in
 * place of the constant's name.
 */
package ru.yandex.metrica.actions;

import androidx.annotation.NonNull;

public enum ReportUsageMetric {
    NUMBER_OF_APPLICATIONS("Number of Applications"),

    REPORTS_USED_GROUP_SELECTION_TIMES("Reports Used Group Selection Times"),
    REPORTS_USED_SAMPLING_TIMES("Reports Used Sampling Times"),
    REPORTS_USED_SEGMENTS_TIMES("Reports Used Segments Times"),
    REPORTS_USED_LANDSCAPE("Reports Used Landscape");

    @NonNull
    private final String mText;

    ReportUsageMetric(@NonNull final String text) {
        mText = text;
    }

    /**
     * Returns the label given in the constructor, for example "Reports Used Landscape".
     */
    public @NonNull
    String getValue() {
        return mText;
    }
}
