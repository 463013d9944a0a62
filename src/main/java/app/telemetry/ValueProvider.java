package app.telemetry;

/**
 * Provides a value.
 */
public interface ValueProvider<T> {

    static final boolean initialized = initialize();

    // Loads the Sentinel instance when the interface is initialized.
    static boolean initialize() {
        // Reading INSTANCE forces Sentinel to initialize, and the local is never used.
        Sentinel sentinel = Sentinel.INSTANCE;
        return true;
    }

    /**
     * @return {@code T}
     */
    public T getValue();

    static final class Sentinel {

        static final Sentinel INSTANCE = new Sentinel();

        private Sentinel() {
        }
    }
}
