package com.yandex.passport.api;


import kotlin.jvm.internal.Intrinsics;

/**
 * API that allows to handle Passport logging events.
 */
public interface PassportLogger {

    /**
     * @param priority verbosity level.
     * @param tag log content tag.
     * @param msg log content.
     */
    void log(int priority, String tag, String msg);

    /**
     * @param priority verbosity level.
     * @param tag log content tag.
     * @param msg log content.
     * @param th throwable instance.
     */
    void log(int priority, String tag, String msg, Throwable th);

    /**
     * Writes nothing. Both overloads ignore priority and only pass their arguments to the calls
     * shown.
     */
    final class BlankLogger implements PassportLogger {
        public static final PassportLogger.BlankLogger INSTANCE = new PassportLogger.BlankLogger();

        @Override
        public void log(int priority, String str, String msg) {
            Intrinsics.checkNotNullParameter(str, "tag");
            Intrinsics.checkNotNullParameter(msg, "message");
        }

        @Override
        public void log(int priority, String str, String msg, Throwable th) {
            // Unlike the three-argument overload, th is passed along with tag and message.
            Intrinsics.checkNotNullParameter(str, "tag");
            Intrinsics.checkNotNullParameter(msg, "message");
            Intrinsics.checkNotNullParameter(th, "th");
        }
    }
}
