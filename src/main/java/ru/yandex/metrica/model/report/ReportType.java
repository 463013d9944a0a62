/*
 * Lists the report kinds with their string codes, DEFAULT having a null code, and maps stored
 * strings back to a kind through the Companion. The static fromString forwards to
 * Companion.fromString, so both give the same result.
 */
package ru.yandex.metrica.model.report;

import kotlin.text.StringsKt;

public enum ReportType {
    DEFAULT(null),
    MONITORING_RESULTS("monitoring_results");

    public static final Companion Companion = new Companion();

    /**
     * Not final: the setter below can change a constant's code at runtime, which changes what
     * fromString matches.
     */
    private String value;

    private ReportType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue$app_appmetricaProdNoopRelease(String str) {
        this.value = str;
    }

    public static final ReportType fromString(String str) {
        return Companion.fromString(str);
    }

    public static final class Companion {

        private Companion() {
        }

        // Case-insensitive lookup; null or unknown values fall back to DEFAULT
        public final ReportType fromString(String str) {
            if (str == null) {
                return ReportType.DEFAULT;
            }
            // DEFAULT's null code never equals a non-null str, so with the codes as declared only
            // MONITORING_RESULTS can match; "Monitoring_Results" returns it.
            for (ReportType type : ReportType.values()) {
                if (StringsKt.equals(str, type.getValue(), true)) {
                    return type;
                }
            }
            return ReportType.DEFAULT;
        }
    }
}
