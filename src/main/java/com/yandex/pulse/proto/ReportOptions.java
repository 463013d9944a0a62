package com.yandex.pulse.proto;

/**
 * Stored flags and counters; null means never set.
 */
class ReportOptions {
    Boolean enabled;
    Integer priority;
    /**
     * Boxed so a value that was never set stays null and is not confused with zero or false.
     */
    Integer retryCount;
}
