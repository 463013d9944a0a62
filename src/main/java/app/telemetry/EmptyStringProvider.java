/*
 * A single shared Provider whose get always returns null; ReporterConfig uses it in place of any
 * identity provider left unset.
 */
package app.telemetry;

import org.jetbrains.annotations.Nullable;

public final class EmptyStringProvider implements Provider<String> {
    public static final EmptyStringProvider INSTANCE = new EmptyStringProvider();

    private EmptyStringProvider() {
    }

    @Override
    @Nullable
    public String get() {
        return null;
    }
}
