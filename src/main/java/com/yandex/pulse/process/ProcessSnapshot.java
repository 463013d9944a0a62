/*
 * Holds one immutable reading of a process's CPU ticks, thread count and memory bytes. The Builder
 * starts each field at an unread marker, so fields left untouched by a failed /proc read can be
 * recognized by consumers.
 */
package com.yandex.pulse.process;

class ProcessSnapshot {
    public final long cpuTicks;
    public final int threadCount;
    public final long memoryBytes;

    ProcessSnapshot(long cpuTicks, int threadCount, long memoryBytes) {
        this.cpuTicks = cpuTicks;
        this.threadCount = threadCount;
        this.memoryBytes = memoryBytes;
    }

    /* package */ static class Builder {
        long cpuTicks = -1;
        int threadCount = -1;
        /**
         * MIN_VALUE rather than -1 marks memory as unread.
         */
        long memoryBytes = Long.MIN_VALUE;

        /* package */ ProcessSnapshot build() {
            return new ProcessSnapshot(cpuTicks, threadCount, memoryBytes);
        }
    }
}
