package app.telemetry.upload;

import java.io.IOException;
import org.jetbrains.annotations.NotNull;

/**
 * Sends one payload to a URL and returns the reply.
 */
public interface Uploader {

    /**
     * May throw IOException instead of returning a reply; callers must handle both.
     */
    @NotNull
    UploadResponse upload(@NotNull String url, @NotNull String payload) throws IOException;
}
