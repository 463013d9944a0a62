/*
 * Receives log lines that carry either a boolean flag or two values of any types; NoOp is a shared
 * implementation that ignores both kinds of call.
 */
package app.telemetry;

import org.jetbrains.annotations.NotNull;

public interface LogSink {

    <L, R> void logValues(@NotNull String str, L l, R r);


    void logFlag(@NotNull String str, boolean z);

    final class NoOp implements LogSink {
        public static final NoOp INSTANCE = new NoOp();

        private NoOp() {
        }

        @Override
        public void logFlag(@NotNull String msg, boolean flag) {
        }

        @Override
        public <L, R> void logValues(@NotNull String msg, L left, R right) {
        }
    }
}
