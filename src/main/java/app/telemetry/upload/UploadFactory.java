package app.telemetry.upload;

import app.telemetry.Environment;
import app.telemetry.LogLevelSetting;
import app.telemetry.http.HttpUploader;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates the HTTP uploader and the request that posts one payload through it.
 */
public final class UploadFactory {

    private UploadFactory() {
    }

    @NotNull
    public static final HttpUploader createHttpClient(@Nullable ConnectionConfigurer configurer) {
        return new HttpUploader(configurer);
    }

    /**
     * Bit 1 of the mask stands for the default configurer, none.
     */
    @NotNull
    public static HttpUploader createHttpClient$default(ConnectionConfigurer configurer, int i, Object obj) {
        // Mask value 1 replaces any passed configurer with null; other bits and the trailing
        // argument are ignored.
        if ((i & 1) != 0) {
            configurer = null;
        }
        return createHttpClient(configurer);
    }

    /**
     * The log level setting is accepted for the callers; the plain request does not read it.
     */
    @NotNull
    public static final Environment createRequest(@NotNull String url, @NotNull String payload, @NotNull Uploader uploader, @Nullable LogLevelSetting logLevel) {
        // Only builds the request; nothing is sent here.
        return new Environment(url, payload, uploader);
    }
}
