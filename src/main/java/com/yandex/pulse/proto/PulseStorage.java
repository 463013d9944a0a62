/*
 * Keeps one mutable reporting state in memory and mirrors it to a file named pulse_state in the
 * given directory, reading it once in the constructor. Callers change the state through getState
 * and then call persist, which encodes a snapshot under the lock and writes it on the executor, or
 * close, which writes on the calling thread. A version counter lets a queued write skip itself
 * once a newer one has landed, and each write goes to a .tmp file that is then renamed over the
 * real one.
 */
package com.yandex.pulse.proto;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * The reporting state, kept in one file. persist writes it on the executor, close at once; an
 * unreadable file gives an empty state.
 */
class PulseStorage {
    static final class State {
        String clientId;
        Integer sequence;
        ReportOptions options;
        LogRecord[] primary = LogRecord.getEmptyArray();
        LogRecord[] secondary = LogRecord.getEmptyArray();
    }

    private final File file;
    private final Executor executor;
    private final State state;
    private long version;
    /**
     * Highest snapshot already written; writes numbered at or below it are dropped.
     */
    private long writtenVersion;

    PulseStorage(File dir, Executor executor) {
        this.file = new File(dir, "pulse_state");
        this.executor = executor;
        this.state = read(file);
    }

    State getState() {
        return state;
    }

    State data() {
        return getState();
    }

    /**
     * Encoding and numbering happen under one lock, so snapshot numbers follow the order of the
     * states they hold: persist twice, giving versions 1 and 2, and if the executor runs 2 first,
     * the write of 1 is then skipped.
     */
    void persist() {
        final byte[] bytes;
        final long snapshot;
        synchronized (this) {
            bytes = encode();
            snapshot = ++version;
        }
        executor.execute(() -> write(bytes, snapshot));
    }

    void save() {
        persist();
    }

    void close() {
        synchronized (this) {
            // Marking this version as written makes every persist queued before it skip its write,
            // so an older snapshot cannot overwrite the one close writes.
            writtenVersion = ++version;
            write(encode());
        }
    }

    private synchronized void write(byte[] bytes, long snapshot) {
        if (snapshot <= writtenVersion) {
            return;
        }
        writtenVersion = snapshot;
        write(bytes);
    }

    private synchronized byte[] encode() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(buffer)) {
            // Record layout, which read must follow field for field: clientId, sequence, enabled
            // as -1 for null, 1 or 0, priority, retryCount, then both log lists.
            ReportOptions options = state.options != null ? state.options : new ReportOptions();
            out.writeUTF(state.clientId != null ? state.clientId : "");
            out.writeInt(orZero(state.sequence));
            out.writeByte(options.enabled == null ? -1 : options.enabled ? 1 : 0);
            out.writeInt(orZero(options.priority));
            out.writeInt(orZero(options.retryCount));
            writeLogs(out, state.primary);
            writeLogs(out, state.secondary);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return buffer.toByteArray();
    }

    private synchronized void write(byte[] bytes) {
        // A failed write returns before the rename, leaving the previous file in place.
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        } catch (IOException e) {
            return;
        }
        tmp.renameTo(file);
    }

    private static State read(File file) {
        State state = new State();
        if (!file.exists()) {
            return state;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            String clientId = in.readUTF();
            // The empty string written for a null clientId maps back to null; sequence, priority
            // and retryCount come back as 0, not null.
            state.clientId = clientId.isEmpty() ? null : clientId;
            state.sequence = in.readInt();
            state.options = new ReportOptions();
            byte enabled = in.readByte();
            state.options.enabled = enabled < 0 ? null : enabled == 1;
            state.options.priority = in.readInt();
            state.options.retryCount = in.readInt();
            state.primary = readLogs(in);
            state.secondary = readLogs(in);
            return state;
        } catch (IOException e) {
            return new State();
        }
    }

    private static void writeLogs(DataOutputStream out, LogRecord[] logs) throws IOException {
        out.writeInt(logs.length);
        for (LogRecord log : logs) {
            out.writeInt(log.data.length);
            out.write(log.data);
            out.writeInt(log.hash.length);
            out.write(log.hash);
        }
    }

    private static LogRecord[] readLogs(DataInputStream in) throws IOException {
        LogRecord[] logs = new LogRecord[in.readInt()];
        for (int i = 0; i < logs.length; i++) {
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            byte[] hash = new byte[in.readInt()];
            in.readFully(hash);
            logs[i] = new LogRecord(data, hash);
        }
        return logs;
    }

    private static int orZero(Integer value) {
        return value == null ? 0 : value;
    }
}
