package com.yandex.pulse;

import java.util.Map;

/**
 * Which processes ProcessCpuMonitor samples, and the histogram base name of each.
 */
public class ProcessCpuMonitoringParams {
    /** Process name, as in /proc/[pid]/cmdline, to the base name of its histograms. */
    public final Map<String, String> processToHistogramBaseName;

    public ProcessCpuMonitoringParams(Map<String, String> processToHistogramBaseName) {
        // The map is kept as given, not copied, so later changes to it show through.
        this.processToHistogramBaseName = processToHistogramBaseName;
    }
}
