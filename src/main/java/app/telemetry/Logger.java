/*
 * Static entry points that forward flag and value log calls to one shared LogSink, which starts as
 * the no-op sink and so drops them.
 */
package app.telemetry;

import org.jetbrains.annotations.NotNull;

public final class Logger {
    private static LogSink delegate = LogSink.NoOp.INSTANCE;
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static final void logFlag(@NotNull String msg, boolean value) {
        delegate.logFlag(msg, value);
    }

    public static final <L, R> void logValues(@NotNull String msg, L left, R right) {
        delegate.logValues(msg, left, right);
    }
}
