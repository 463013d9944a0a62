/*
 * Posts one event payload per upload call to the current upload URL through a shared HTTP client
 * and returns the request's result. Any throwable from building or running the request is caught,
 * passed to an optional error handler and to RtmLogger, and turned into a failure result, so
 * upload never throws.
 */
package app.telemetry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.telemetry.http.HttpUploader;
import app.telemetry.upload.UploadFactory;
import app.telemetry.upload.UploadFailures;

/**
 * Sends event payloads to one URL, fixed unless setUploadUrl changes it, through one shared
 * HttpUploader.
 */
public final class EventUploader {
    @Nullable
    private static LogLevelSetting logLevelHolder;
    @NotNull
    public static final EventUploader INSTANCE = new EventUploader();
    private static String uploadUrl = "https://yandex.ru/clck/click";
    @NotNull
    private static HttpUploader httpClient = UploadFactory.createHttpClient$default(null, 1, null);
    @Nullable
    private static ErrorHandler errorCallback;

    private EventUploader() {
    }

    /**
     * Points the uploads at another address, such as a server on this machine.
     */
    public static final void setUploadUrl(@NotNull String url) {
        uploadUrl = url;
    }

    @Nullable
    public static UploadResult upload$default(EventUploader eventUploader, String str, ErrorHandler errorHandler, int i, Object obj) {
        // Bit 2 of the mask marks the handler as omitted; it is then replaced by the static
        // errorCallback, which is how ReporterConfig's call with mask 2 reaches the stored
        // handler.
        if ((i & 2) != 0) {
            errorHandler = errorCallback;
        }
        return eventUploader.upload(str, errorHandler);
    }

    @Nullable
    public final UploadResult upload(@NotNull String eventPayload, @Nullable ErrorHandler errorCallback) {
        UploadResult result = null;
        try {
            String str = uploadUrl;
            HttpUploader uploader = httpClient;
            // logLevelHolder may be null and is handed to the request as is.
            result = UploadFactory.createRequest(str, eventPayload, uploader, logLevelHolder).execute();
        } catch (Throwable e) {
            if (errorCallback != null) {
                errorCallback.onError("Unexpected upload exception", e);
            }

            RtmLogger.logError("Unexpected upload exception", e);
            result = UploadFailures.fromThrowable(e);
        }
        return result;
    }
}
