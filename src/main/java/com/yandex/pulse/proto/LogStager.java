/*
 * Keeps reports waiting for upload, both in memory and in a Storage. append gzips a report and
 * keeps the SHA-1 of its raw bytes. stage picks the oldest report, the staged getters read it, and
 * discardStaged removes it. loadFromStorage adds the saved reports, and flush trims the queue and
 * saves it.
 */
package com.yandex.pulse.proto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queue of unsent reports, oldest first. One report at a time is staged for upload. flush keeps the
 * newest reports, at least minLogCount of them and more until minLogBytes is reached, drops those
 * above maxLogSize (0: no limit), and saves them.
 */
class LogStager {
    interface Storage {
        LogRecord[] load();

        void save(LogRecord[] data);
    }

    private final Storage storage;
    private final int minLogCount;
    private final int minLogBytes;
    private final int maxLogSize;
    private final List<LogRecord> logs = new ArrayList<>();
    private LogRecord staged;

    LogStager(Storage storage, int minLogCount, int minLogBytes, int maxLogSize) {
        this.storage = storage;
        this.minLogCount = minLogCount;
        this.minLogBytes = minLogBytes;
        this.maxLogSize = maxLogSize;
    }

    void append(byte[] bytes) {
        // A report whose gzip result is null is dropped and never queued.
        byte[] data = GzipUtil.gzip(bytes);
        if (data != null) {
            logs.add(new LogRecord(data, sha1(bytes)));
        }
    }

    boolean hasPending() {
        return !logs.isEmpty();
    }

    boolean hasStaged() {
        return staged != null;
    }

    void stage() {
        if (!logs.isEmpty()) {
            staged = logs.get(0);
        }
    }

    /**
     * Precondition: a report is staged, that is, hasStaged is true. Otherwise the getter throws
     * NullPointerException.
     */
    byte[] getStagedRequest() {
        return staged.data;
    }

    byte[] getStagedResponse() {
        return staged.hash;
    }

    void discardStaged() {
        logs.remove(staged);
        staged = null;
    }

    void loadFromStorage() {
        LogRecord[] loaded = storage.load();
        if (loaded != null) {
            Collections.addAll(logs, loaded);
        }
    }

    void flush() {
        List<LogRecord> kept = new ArrayList<>();
        int bytes = 0;
        // Walks from newest to oldest. Example: sizes 50, 30, 40 (oldest first), minLogCount 2,
        // minLogBytes 60 and no size limit. 40 is kept, then 30 (count 2, bytes 70), and the loop
        // stops, so 50 is dropped. With minLogBytes 100, 50 is kept too.
        for (int i = logs.size() - 1; i >= 0 && (kept.size() < minLogCount || bytes < minLogBytes); i--) {
            LogRecord log = logs.get(i);
            if (maxLogSize == 0 || log.data.length <= maxLogSize) {
                kept.add(0, log);
                bytes += log.data.length;
            }
        }
        logs.retainAll(kept);
        // If the staged report was trimmed away, it is unstaged so that no dropped report gets
        // sent.
        if (staged != null && !logs.contains(staged)) {
            staged = null;
        }
        // An empty queue is saved as null rather than as an empty array.
        storage.save(logs.isEmpty() ? null : logs.toArray(new LogRecord[0]));
    }

    private static byte[] sha1(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
