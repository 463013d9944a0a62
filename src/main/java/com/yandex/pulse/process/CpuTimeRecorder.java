/*
 * Converts a process's CPU-tick delta over one sampling window into milliseconds of CPU time,
 * scaled to a chosen interval, and records it in a times histogram for the given name. Histograms
 * are created on first use of a name and cached in the map. recordCpuTime does the scaling and
 * hands the result to recordMillis.
 */
package com.yandex.pulse.process;

import androidx.collection.SimpleArrayMap;

import com.yandex.pulse.histogram.CounterFactory;
import com.yandex.pulse.histogram.Histogram;
import com.yandex.pulse.proto.DeviceInfo;

import java.util.concurrent.TimeUnit;

class CpuTimeRecorder {

    private final SimpleArrayMap<String, Histogram> histograms = new SimpleArrayMap<>();
    /**
     * Read once at construction; every later conversion divides by it.
     */
    private final long clockTicksPerSecond;

    public CpuTimeRecorder() {
        this.clockTicksPerSecond = DeviceInfo.clockTicks();
    }

    public void recordCpuTime(String baseName, long ticksDelta, long timeDeltaMs,
            long desiredIntervalMs) {
        // Multiplying before both divisions keeps integer precision. Example at 100 ticks/s: 50
        // ticks over a 30000 ms window scaled to 60000 ms gives 50*1000*60000/100/30000 = 1000 ms.
        // A zero timeDeltaMs throws ArithmeticException.
        long basicIntervalMs = ticksDelta * 1000L;
        recordMillis(baseName,
                basicIntervalMs * desiredIntervalMs / clockTicksPerSecond / timeDeltaMs);
    }

    void recordMillis(String baseName, long cpuTimeMs) {
        Histogram histogram = getHistogram(baseName);
        histogram.recordTime(cpuTimeMs, TimeUnit.MILLISECONDS);
    }

    private Histogram getHistogram(String histogramName) {
        Histogram histogram = histograms.get(histogramName);
        if (histogram == null) {
            // Range of 10 ms to 500 s in 100 buckets
            histogram = CounterFactory.createTimesHistogram(histogramName, 10, 500_000, TimeUnit.MILLISECONDS, 100);
            histograms.put(histogramName, histogram);
        }
        return histogram;
    }
}
