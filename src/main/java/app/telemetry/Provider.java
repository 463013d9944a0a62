/*
 * Supplies a value on demand; get may return null.
 */
package app.telemetry;

import org.jetbrains.annotations.Nullable;

public interface Provider<T> {


    @Nullable
    T get();
}
