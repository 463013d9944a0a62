/*
 * Drives periodic metrics reporting. start builds every collaborator around one PulseStorage on
 * the given executor, restores persisted state and bumps the stored sequence number; a
 * RepeatingTask then calls runPeriodic. Each report is built on channel 1 and has its summary
 * filled. A HistogramSink whose callback is addHistogram is registered with MetricsRegistry to
 * feed it, and the report is then serialized into the MetricsStore. After one report runPeriodic
 * sets the paused flag, and resume clears it and reschedules. start must run before suspend or
 * stop, since it creates every object they use.
 */
package com.yandex.pulse.proto;

import android.content.Context;
import android.text.TextUtils;

import com.yandex.pulse.histogram.Histogram;
import com.yandex.pulse.histogram.HistogramSink;
import com.yandex.pulse.histogram.HistogramSnapshot;
import com.yandex.pulse.histogram.MetricsRegistry;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PulseManager {
    private static final long SHORT_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);
    private static final long LONG_INTERVAL_MS = TimeUnit.MINUTES.toMillis(15);

    private final Context context;
    private final Executor executor;
    private final PulseInfo sourceInfo;
    private final UploaderFactory uploaderFactory;
    private final String prefix;

    private boolean paused;
    private int sequenceNumber;
    private ReportHolder reportHolder;
    private NetworkChangeTracker pendingQueue;
    private NetworkStateMonitor limiter;
    private HistogramSink collector;
    private ClientIdProvider idProvider;
    private RepeatingTask periodicTask;
    private StorageManager storeManager;
    private ResumeCounter scheduler;
    private BooleanSetting stateStore;
    private PulseStorage fileStore;

    public PulseManager(Context context,
                 Executor executor,
                 PulseInfo sourceInfo,
                 UploaderFactory uploaderFactory,
                 String prefix) {
        this.context = context;
        this.executor = executor;
        this.sourceInfo = sourceInfo;
        this.uploaderFactory = uploaderFactory;
        this.prefix = normalizePrefix(prefix);
    }

    /**
     * Order matters: the report must be set before finish fills it and before the registered sink
     * routes histograms into it through addHistogram. sendTo runs last because it flushes the
     * collected histograms, stores the bytes and drops the report. createReport(1) sets channel 1,
     * so the bytes land in the secondary queue.
     */
    private void startReporting() {
        reportHolder.setReport(createReport(1));
        reportHolder.getReport().finish(pendingQueue);
        scheduler.flush();
        MetricsRegistry.register(collector);
        reportHolder.sendTo(getStore());
    }

    /**
     * Fifteen minutes when the monitor reports a connected state, five otherwise. RepeatingTask
     * asks again on each scheduleNext.
     */
    private long getPeriodMillis() {
        return NetworkStateMonitor.isConnectedState(limiter.getState()) ? LONG_INTERVAL_MS : SHORT_INTERVAL_MS;
    }

    /**
     * A missing stored value counts as 0, so the first run uses 1; a stored 41 becomes 42. The new
     * value is persisted before any report reads it.
     */
    private void bumpSequence() {
        Integer stored = fileStore.getState().sequence;
        sequenceNumber = stored != null ? stored : 0;
        sequenceNumber++;
        fileStore.getState().sequence = sequenceNumber;
        fileStore.persist();
    }

    private MetricsStore getStore() {
        return storeManager.getStore();
    }

    /**
     * Returns at once when the flag is already set. Otherwise it sets the flag, records a
     * background entry and skips the next resume, so this happens once until stop clears the flag.
     */
    private void beginSession() {
        if (stateStore.isEnabled()) {
            return;
        }
        stateStore.setEnabled(true);
        scheduler.recordBackground();
        scheduler.skipNextResume();
    }

    /**
     * While paused the task is only rescheduled. When the store is full no report is made and
     * storage is just flushed. Otherwise one report is made and reporting pauses until resume.
     */
    private void runPeriodic() {
        if (paused) {
            periodicTask.cancel();
            periodicTask.scheduleNext();
            return;
        }
        if (getStore().isFull()) {
            storeManager.flush();
            periodicTask.scheduleNext();
        } else {
            startReporting();
            storeManager.flush();
            periodicTask.scheduleNext();
            setPaused(true);
        }
    }

    private void stopPeriodic() {
        periodicTask.scheduleDefault();
        storeManager.flush();
    }

    /**
     * Sets the flag, unregisters the monitor and cancels the task, then writes a final report and
     * flushes the store before the storage is closed.
     */
    public void suspend() {
        stateStore.setEnabled(true);
        limiter.unregister();
        periodicTask.cancel();
        storeManager.cleanup();
        startReporting();
        getStore().flush();
        fileStore.close();
    }

    public void stop() {
        stateStore.setEnabled(false);
        scheduler.recordResume();
        limiter.register();
        stopPeriodic();
    }

    public void start(boolean stopped) {
        limiter = new NetworkStateMonitor(context, this::recordStatus);
        pendingQueue = new NetworkChangeTracker(limiter);

        fileStore = new PulseStorage(context.getFilesDir(), executor);

        storeManager = new StorageManager(uploaderFactory, fileStore);
        reportHolder = new ReportHolder();
        collector = new HistogramSink(this::addHistogram);
        idProvider = new ClientIdProvider(fileStore);

        periodicTask = new RepeatingTask(this::runPeriodic, this::getPeriodMillis);

        stateStore = new BooleanSetting(fileStore);
        scheduler = new ResumeCounter(fileStore);

        beginSession();

        storeManager.load();
        bumpSequence();
        storeManager.prepare();

        if (stopped) {
            stop();
        } else {
            storeManager.cleanup();
        }
    }

    public void resume() {
        setPaused(false);
    }

    /**
     * Only a change from paused to running reschedules, via stopPeriodic with its fixed 15-second
     * delay, so repeated resume calls add nothing.
     */
    private void setPaused(boolean paused) {
        if (!paused && this.paused) {
            stopPeriodic();
        }
        this.paused = paused;
    }

    private void recordStatus(int state) {
        pendingQueue.onStateChange(state);
    }

    private ReportBuilder createReport(int sequence) {
        return new ReportBuilder(context, idProvider.getClientId(), sequenceNumber, sequence, sourceInfo, prefix);
    }

    private void addHistogram(Histogram histogram, HistogramSnapshot snapshot) {
        reportHolder.getReport().recordHistogram(histogram.getName(), snapshot);
    }

    /**
     * Null or empty gives an empty prefix. "app" becomes "app." and "app." is kept, so a histogram
     * Startup is named app.Startup.
     */
    private static String normalizePrefix(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }
        return !prefix.endsWith(".") ? (prefix + ".") : prefix;
    }
}
