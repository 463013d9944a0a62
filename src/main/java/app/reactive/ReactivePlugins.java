package app.reactive;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * App-wide RxJava settings.
 */
public final class ReactivePlugins {

    private ReactivePlugins() {
    }

    /**
     * Errors that no subscriber can take (e.g. after dispose) go to the handler instead of
     * crashing the app.
     */
    public static void setErrorHandler(Consumer<Throwable> handler) {
        // Replaces any handler set before; only one global handler is active at a time.
        RxJavaPlugins.setErrorHandler(handler);
    }
}
