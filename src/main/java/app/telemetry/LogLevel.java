package app.telemetry;

import org.jetbrains.annotations.NotNull;

/**
 * Level of an error report. getValue is the string that is sent.
 */
public enum LogLevel {
    INFO("info"),
    DEBUG("debug"),
    WARN("warn"),
    ERROR("error"),
    FATAL("fatal");

    private final String value;

    /**
     * These lowercase strings are what is sent; renaming a constant does not change them.
     */
    private LogLevel(String str) {
        this.value = str;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
