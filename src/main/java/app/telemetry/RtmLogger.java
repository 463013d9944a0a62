/*
 * Static error logging that forwards each message and throwable to a shared ErrorSink under a
 * fixed tag; the sink starts as NoOp.
 */
package app.telemetry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RtmLogger {
    private static ErrorSink delegate = ErrorSink.NoOp.INSTANCE;
    public static final RtmLogger INSTANCE = new RtmLogger();

    private RtmLogger() {
    }

    public static final void logError(@NotNull String msg, @Nullable Throwable e) {
        delegate.logError("RTMLib", msg, e);
    }
}
