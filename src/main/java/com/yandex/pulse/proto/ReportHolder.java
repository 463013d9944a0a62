/*
 * Holds the current report. sendTo flushes and serializes it, stores non-empty bytes under the
 * report's channel, then clears it so getReport returns null until the next setReport.
 */
package com.yandex.pulse.proto;

class ReportHolder {
    private ReportBuilder report;

    void setReport(ReportBuilder report) {
        this.report = report;
    }

    ReportBuilder getReport() {
        return report;
    }

    void sendTo(MetricsStore store) {
        report.flush();
        byte[] bytes = report.toBytes();
        if (bytes != null && bytes.length > 0) {
            store.storeReport(bytes, report.getChannel());
        }
        report = null;
    }
}
