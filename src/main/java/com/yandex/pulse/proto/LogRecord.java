package com.yandex.pulse.proto;

/**
 * One stored report: gzip-compressed bytes and the SHA-1 of the uncompressed ones.
 */
class LogRecord {
    /**
     * One shared zero-length array; having no elements, it cannot be changed.
     */
    private static final LogRecord[] EMPTY = new LogRecord[0];

    final byte[] data;
    final byte[] hash;

    LogRecord(byte[] data, byte[] hash) {
        this.data = data;
        this.hash = hash;
    }

    static LogRecord[] getEmptyArray() {
        return EMPTY;
    }
}
