package ru.yandex.metrica.timing;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Map;

import app.metrics.MetricRecorder;
import app.metrics.MetricUnit;

/**
 * Measures, per timing point, the time from markStart to finishAndReport in microseconds and
 * records it as a metric.
 */
public final class ElapsedTimer {

    /**
     * {@link ElapsedTimer} singleton instance
     */
    @Nullable
    private static ElapsedTimer instance;
    /**
     * Timing point to start time in microseconds
     */
    @NonNull
    private final Map<TimingPoint, Long> startTimes = new ArrayMap<>();

    /**
     * Returns a {@link ElapsedTimer} singleton instance.
     * If timer was not initialized earlier creates a new one and initializes it.
     *
     * @return {@link ElapsedTimer} singleton instance
     */
    @NonNull
    public static ElapsedTimer getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (ElapsedTimer.class) {
                if (instance == null) {
                    instance = new ElapsedTimer();
                }
            }
        }
        return instance;
    }

    /**
     * Marks specified timing point start time.
     *
     * @param point Timing point to mark
     */
    public synchronized void markStart(@NonNull final TimingPoint point) {
        // Marking a point again before it is finished overwrites the earlier start, so only the
        // latest start is measured.
        startTimes.put(point, elapsedMicros());
    }

    /**
     * Returns amount of microseconds elapsed from device boot.
     * On Api level 17+ calls {@link SystemClock#elapsedRealtimeNanos()} under the hood.
     * On platforms lower than 17 {@link SystemClock#elapsedRealtime()} is used.
     *
     * @return amount of microseconds elapsed from device boot.
     */
    private long elapsedMicros() {
        // Nanosecond clock exists from API 17: 1,500,000,000 ns / 1000 = 1,500,000 µs. Below that
        // only milliseconds exist: 1500 ms * 1000 gives the same value.
        if (Build.VERSION.SDK_INT >= 17) {
            return SystemClock.elapsedRealtimeNanos() / 1000L;
        }
        return SystemClock.elapsedRealtime() * 1000L;
    }

    /**
     * Finishes and reports timing point.
     *
     * @param point The point to finish and report
     */
    public synchronized void finishAndReport(@NonNull final TimingPoint point) {
        // Removing the start makes each mark report at most once; finishing a point never started,
        // or already finished, records nothing.
        final Long startTime = startTimes.remove(point);
        if (startTime != null) {
            final long duration = elapsedMicros() - startTime;
            MetricRecorder.INSTANCE.record(point.getName(), MetricUnit.MICROSECONDS, duration);
        }
    }
}
