package app.logging;

import timber.log.Timber;

/**
 * The app's log facade. Messages go to the outputs added with {@link #addOutput}; with none added,
 * nothing is written.
 */
public final class Logger {

    /** Writes to logcat, tagged with the calling class. */
    public static class DebugOutput extends Timber.DebugTree {
    }

    /**
     * No instances; every method is static and goes through Timber.
     */
    private Logger() {
    }

    public static void addOutput(Timber.Tree output) {
        // Outputs accumulate: each message goes to every output added so far, so adding one twice
        // writes twice.
        Timber.plant(output);
    }

    public static void debug(String message, Object... args) {
        // args are format arguments for the message, as String.format takes them.
        Timber.d(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void error(Throwable error) {
        Timber.e(error);
    }
}
