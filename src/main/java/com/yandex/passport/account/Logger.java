/*
 * Routes the library's log messages to one replaceable PassportLogger, tagging each with TAG.
 * Every public method funnels into write with a level from android.util.Log: debug and log use
 * DEBUG, info uses INFO, warn uses WARN, and error, report, reportError and logError use ERROR.
 * setLogger may be called at any time, and the field is volatile so other threads see the new
 * logger.
 */
package com.yandex.passport.account;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportLogger;

/**
 * The library's log. Messages go to the PassportLogger set from the properties (none by default).
 */
public final class Logger {

    public static final String TAG = "Passport";

    @NonNull
    private static volatile PassportLogger logger = PassportLogger.BlankLogger.INSTANCE;

    private Logger() {
    }

    public static void setLogger(@Nullable PassportLogger passportLogger) {
        // Passing null restores the blank logger, so write never has to check the logger for null.
        logger = passportLogger != null ? passportLogger : PassportLogger.BlankLogger.INSTANCE;
    }

    private static void write(int priority, @Nullable String message, @Nullable Throwable th) {
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        String text = String.valueOf(message);
        // The throwable overload is used only when there is a throwable, so the logger's
        // message-only form is chosen otherwise.
        if (th != null) {
            logger.log(priority, TAG, text, th);
        } else {
            logger.log(priority, TAG, text);
        }
    }

    public static void debug(@Nullable String message) {
        write(Log.DEBUG, message, null);
    }

    public static void debug(@Nullable String message, @Nullable Throwable th) {
        write(Log.DEBUG, message, th);
    }

    public static void info(@Nullable String message) {
        write(Log.INFO, message, null);
    }

    public static void log(@Nullable String message) {
        write(Log.DEBUG, message, null);
    }

    public static void log(@Nullable String message, @Nullable Throwable th) {
        write(Log.DEBUG, message, th);
    }

    public static void log(@NonNull Throwable th) {
        // A throwable without a message is logged with the text "null", because write converts it.
        write(Log.DEBUG, th.getMessage(), th);
    }

    public static void warn(@Nullable String message) {
        write(Log.WARN, message, null);
    }

    public static void warn(@Nullable String message, @Nullable Throwable th) {
        write(Log.WARN, message, th);
    }

    public static void error(@Nullable String message) {
        write(Log.ERROR, message, null);
    }

    public static void error(@Nullable String message, @Nullable Throwable th) {
        write(Log.ERROR, message, th);
    }

    public static void error(@NonNull Throwable th) {
        write(Log.ERROR, th.getMessage(), th);
    }

    /**
     * A condition that should not happen: written at error level.
     */
    public static void report(@Nullable String message) {
        write(Log.ERROR, message, null);
    }

    public static void report(@NonNull Throwable th) {
        error(th);
    }

    public static void reportError(@NonNull Throwable th) {
        error(th);
    }

    public static void logError(@NonNull Throwable th) {
        error(th);
    }
}
