/*
 * Runs one sampling pass on an executor and reports the result to a listener. schedule queues
 * runSample, which first refreshes the name-to-PID map from the running-process list and then
 * reads /proc stats for each PID it knows. It then posts a message whose callback hands the
 * collections and timestamp to the listener. Names without a PID wait in processNames until a
 * lookup supplies one. PIDs whose /proc entry is gone, or whose cmdline no longer matches, are
 * moved back there. The cancelled flag is checked both before sampling and before delivery, so the
 * owner can drop the result at any time.
 */
package com.yandex.pulse.process;

import android.content.Context;
import android.os.Binder;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.yandex.pulse.histogram.CounterFactory;
import com.yandex.pulse.histogram.Histogram;
import com.yandex.pulse.utils.MessageHandler;
import com.yandex.pulse.visibility.ForegroundState;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Collects /proc stats of the tracked processes and reports them to a listener. */
class ProcessCountSampler {

    public interface SampleListener {
        void onSamplesCollected(Set<String> names, Map<String, Integer> pids,
                Map<String, ProcessSnapshot> snapshots, long timestampMs,
                ForegroundState foregroundState);
    }

    private final SampleListener listener;
    private final MessageHandler.Callback callback = msg -> onHandlerMessage(msg);
    private final MessageHandler handler = new MessageHandler(callback);
    private final Context context;
    /**
     * Atomic because cancel may run on a different thread from runSample and the message callback.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    private final Set<String> processNames;
    private final Map<String, Integer> processPids;
    private final Map<String, ProcessSnapshot> snapshots;
    private final ForegroundState foregroundState;

    // Time when snapshots were collected
    private long lastSampleTime;

    public ProcessCountSampler(Context context, SampleListener listener,
            Set<String> processNames, Map<String, Integer> processPids,
            ForegroundState fgState) {
        this.context = context;
        this.listener = listener;

        // The owner's collections are copied, so names and PIDs moved during this pass change only
        // the sampler's own copies until they are delivered.
        this.processNames = new ArraySet<>(processNames);

        this.processPids = new ArrayMap<>(processPids.size());
        this.processPids.putAll(processPids);

        this.snapshots = new ArrayMap<>();

        this.foregroundState = fgState;
    }

    private void onHandlerMessage(Message msg) {
        // A cancelled sampler still posts its message; this check keeps that stale result from
        // reaching the listener.
        if (cancelled.get()) {
            return;
        }
        listener.onSamplesCollected(processNames, processPids, snapshots, lastSampleTime,
                foregroundState);
    }

    private void updateProcessState() {
        // Reconciling first means that names resolved in this pass are also measured in this pass.
        reconcilePids();
        collectProcessStats();
    }

    private void collectProcessStats() {
        // One timestamp, taken before any process is read, stands for every snapshot in this pass.
        lastSampleTime = uptimeMillis();
        Iterator<Map.Entry<String, Integer>> it = processPids.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            String name = entry.getKey();
            int pid = entry.getValue();
            ProcPidReader procReader = newProcReader(pid);
            // A missing directory, an unreadable cmdline (null) or a different name means the PID
            // died or was reused. The name returns to the unresolved set, and removal goes through
            // the iterator so the map is not changed under it.
            if (!procReader.exists() || !name.equals(procReader.readCmdline())) {
                processNames.add(name);
                it.remove();
                continue;
            }

            ProcessSnapshot entrySnapshot = procReader.readStats();
            snapshots.put(name, entrySnapshot);
        }
    }

    public void reconcilePids() {
        Map<String, Integer> procPids = getRunningProcesses();

        // The app process count is recorded on every pass, even when no names need resolving.
        recordAppProcessCount(procPids);
        if (processNames.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Integer> entry : procPids.entrySet()) {
            String name = entry.getKey();
            Integer pid = entry.getValue();

            // Reconcile PIDs that we didn't know
            if (processNames.contains(name)) {
                processNames.remove(name);
                processPids.put(name, pid);
            }
        }
    }

    /** Entry point run on the executor */
    void runSample() {
        if (cancelled.get()) {
            return;
        }
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            updateProcessState();
            Binder.flushPendingCommands();
        } finally {
            // Posting from finally means the listener still runs if sampling throws, receiving
            // whatever partial state was gathered, so the owner's pending sampler is cleared
            // either way.
            handler.sendEmptyMessage(0);
        }
    }

    Map<String, Integer> getRunningProcesses() {
        return RunningProcesses.getProcessPids(context);
    }

    long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    /**
     * The holder class defers creating the histogram until the first count is recorded; class
     * initialization then makes it a single shared instance.
     */
    private static final class ApplicationProcessCountHolder {
        static final Histogram applicationProcessCount = CounterFactory.createLinearHistogram(
                "ApplicationProcessCount", 49);
    }

    private void recordAppProcessCount(Map<String, Integer> procPids) {
        int appProcesses = 0;
        String appPrefix = context.getPackageName();
        String subprocessPrefix = appPrefix + ":";
        for (Map.Entry<String, Integer> entry : procPids.entrySet()) {
            String processName = entry.getKey();
            // Counts the main process, whose name equals the package name, and its
            // "package:suffix" subprocesses. For package "com.a", both "com.a" and "com.a:bg"
            // count but "com.ab" does not.
            if (processName.equals(appPrefix) || processName.startsWith(subprocessPrefix)) {
                appProcesses++;
            }
        }
        ApplicationProcessCountHolder.applicationProcessCount.record(appProcesses);
    }

    public void schedule(Executor executor) {
        executor.execute(this::runSample);
    }

    // Stop callback from being executed, may be called from several threads
    public void cancel() {
        // Only sets the flag; a pass already running finishes, but onHandlerMessage drops its
        // result.
        cancelled.set(true);
    }

    ProcPidReader newProcReader(int pid) {
        return new ProcPidReader(pid);
    }
}
