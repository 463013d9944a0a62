package app.telemetry.upload;

import app.telemetry.UploadResult;
import org.jetbrains.annotations.NotNull;

/**
 * The result of an upload that threw before any reply came back.
 */
public final class UploadFailures implements UploadResult {
    @NotNull
    private final Throwable error;

    /**
     * Private, so instances come only from fromThrowable, typed as UploadResult.
     */
    private UploadFailures(@NotNull Throwable error) {
        this.error = error;
    }

    @NotNull
    public final Throwable getError() {
        return this.error;
    }

    @NotNull
    public static final UploadResult fromThrowable(@NotNull Throwable error) {
        return new UploadFailures(error);
    }
}
