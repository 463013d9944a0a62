/*
 * Measures CPU time, thread count and private memory of the processes configured in
 * params.processToHistogramBaseName and records them as histograms named from those base names.
 * Nothing is sampled until register adds the visibility listener. After that, each
 * foreground-state change cancels any pending ProcessCountSampler and starts a new one on the
 * executor. Results return through onSamplesCollected, which keeps the updated name and PID
 * bookkeeping for the next sampler. CPU time needs two consecutive samples: the tick difference
 * over the uptime difference is scaled to a per-minute figure in foreground or a per-hour figure
 * in background. A reset drops the pending sampler and the previous sample.
 */
package com.yandex.pulse.process;

import android.content.Context;

import androidx.collection.ArraySet;

import com.yandex.pulse.ProcessCpuMonitoringParams;
import com.yandex.pulse.visibility.ForegroundState;
import com.yandex.pulse.visibility.ProcessVisibilityMonitor;
import com.yandex.pulse.visibility.ProcessVisibilityMonitor.VisibilityListener;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ProcessCpuMonitor implements ProcessCountSampler.SampleListener {

    // Intervals the recorded CPU time is normalized to: one minute in foreground, one hour in
    // background.
    static final long foregroundIntervalMs = TimeUnit.MINUTES.toMillis(1);
    static final long backgroundIntervalMs = TimeUnit.HOURS.toMillis(1);

    private final Context context;
    private final ProcessVisibilityMonitor visibilityMonitor;
    private final Executor executor;
    private final ProcessCpuMonitoringParams params;

    private final CpuTimeRecorder cpuTimeRecorder;
    private final ThreadCountRecorder threadCountRecorder;
    private final PrivateMemoryRecorder memoryRecorder;

    private final VisibilityListener visibilityListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(ForegroundState fgState) {
            startSampler(fgState);
        }

        @Override
        public void onReset() {
            onTrackingReset();
        }
    };

    /**
     * Non-null only while a scheduled pass has not yet delivered.
     */
    private ProcessCountSampler sampler;

    /**
     * Holds every configured name until the sampler finds its PID.
     */
    private Set<String> knownProcessNames = new ArraySet<>();
    /**
     * Starts empty: every configured name begins unresolved and gets its PID from a sampler pass.
     */
    private Map<String, Integer> processPids = Collections.emptyMap();
    private Map<String, ProcessSnapshot> lastSnapshots = Collections.emptyMap();
    /**
     * -1 means there is no previous sample, so CPU time is skipped until one sample has set it.
     */
    private long lastSampleTime = -1;

    public ProcessCpuMonitor(Context context, ProcessVisibilityMonitor visibilityMonitor,
            Executor executor, ProcessCpuMonitoringParams params) {
        this.context = context;
        this.visibilityMonitor = visibilityMonitor;
        this.cpuTimeRecorder = new CpuTimeRecorder();
        this.threadCountRecorder = new ThreadCountRecorder();
        this.memoryRecorder = new PrivateMemoryRecorder();
        this.executor = executor;
        this.params = params;

        initProcessNames();
    }

    // Cancels the pending sample, if any
    private void stopSampler() {
        if (sampler != null) {
            sampler.cancel();
            sampler = null;
        }
    }

    private void initProcessNames() {
        for (String processName : params.processToHistogramBaseName.keySet()) {
            knownProcessNames.add(processName);
        }
    }

    private void resetState() {
        stopSampler();
        lastSampleTime = -1;
        lastSnapshots = Collections.emptyMap();
    }

    private void onTrackingReset() {
        resetState();
    }

    public void register() {
        visibilityMonitor.addListener(visibilityListener);
    }

    @Override
    public void onSamplesCollected(Set<String> fetchedNames,  Map<String, Integer> newProcessPids,
            Map<String, ProcessSnapshot> newSnapshots, long sampleTime, ForegroundState fgState) {
        // This sampler has delivered, so nothing is pending; its collections become the state
        // handed to the next sampler, which copies them.
        this.sampler = null;
        this.knownProcessNames = fetchedNames;
        this.processPids = newProcessPids;

        // Needs two samples to compute anything
        if (lastSampleTime != -1) {
            for (Map.Entry<String, ProcessSnapshot> entry : newSnapshots.entrySet()) {
                String processName = entry.getKey();

                // A process absent from the previous sample gets no CPU record this round, but its
                // snapshot is kept for the next one. A tick value of -1 means /proc/[pid]/stat
                // could not be read.
                ProcessSnapshot lastSnapshot = lastSnapshots.get(processName);
                if (lastSnapshot != null
                        && lastSnapshot.cpuTicks != -1 && entry.getValue().cpuTicks != -1) {
                    recordCpuTime(processName, lastSnapshot.cpuTicks, entry.getValue().cpuTicks,
                            sampleTime, fgState);
                }
            }
        }

        for (Map.Entry<String, ProcessSnapshot> entry : newSnapshots.entrySet()) {
            if (entry.getValue().threadCount != -1) {
                // Every sampled name comes from the params keys through knownProcessNames, so this
                // lookup finds a base name.
                String baseName = params.processToHistogramBaseName.get(entry.getKey());
                threadCountRecorder.recordThreadCount(baseName, entry.getValue().threadCount);
            }
            // Memory uses Long.MIN_VALUE, not -1, as its unread marker (see
            // ProcessSnapshot.Builder).
            if (entry.getValue().memoryBytes != Long.MIN_VALUE) {
                String baseName = params.processToHistogramBaseName.get(entry.getKey());
                memoryRecorder.recordPrivateMemory(baseName, entry.getValue().memoryBytes);
            }
        }

        // Replacing the whole map means a process missing from this sample loses its previous
        // snapshot and must be seen twice again before CPU time is recorded.
        lastSnapshots = newSnapshots;
        lastSampleTime = sampleTime;
    }

    void startSampler(ForegroundState fgState) {
        // A superseded sampler is cancelled, so only the newest pass updates state.
        stopSampler();

        sampler = createSampler(knownProcessNames, processPids, fgState);
        sampler.schedule(executor);
    }

    private void recordCpuTime(String processName, long lastCpuTicks, long cpuTicks,
            long sampleTime, ForegroundState fgState) {
        long ticksDelta = cpuTicks - lastCpuTicks;
        long timeDeltaMs = sampleTime - lastSampleTime;
        // The interval follows the state this sampler started with, even if the window between the
        // two samples spanned a state change.
        long desiredIntervalMs = fgState.isForeground ? foregroundIntervalMs : backgroundIntervalMs;
        // For base name "Browser" in foreground while charging, this gives
        // "Browser.Foreground.Charging"; each distinct name gets its own histogram.
        String baseName = String.format(
                "%s.%s", params.processToHistogramBaseName.get(processName),
                fgState.isForeground ? "Foreground" : "Background");
        if (fgState.isCharging) {
                baseName = String.format("%s.%s", baseName, "Charging");
        }
        cpuTimeRecorder.recordCpuTime(baseName, ticksDelta, timeDeltaMs, desiredIntervalMs);
    }

    ProcessCountSampler createSampler(Set<String> fetchedNames,  Map<String, Integer> newProcessPids,
            ForegroundState fgState) {
        return new ProcessCountSampler(context, this, fetchedNames, newProcessPids, fgState);
    }
}
