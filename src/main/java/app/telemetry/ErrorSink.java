/*
 * Receives error reports as a tag, a message and an optional throwable; the nested NoOp singleton
 * ignores every call and is RtmLogger's starting sink.
 */
package app.telemetry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErrorSink {

    void logError(@NotNull String tag, @NotNull String msg, @Nullable Throwable th);

    final class NoOp implements ErrorSink {
        public static final NoOp INSTANCE = new NoOp();

        private NoOp() {
        }

        @Override
        public void logError(@NotNull String tag, @NotNull String msg, @Nullable Throwable e) {
        }
    }
}
