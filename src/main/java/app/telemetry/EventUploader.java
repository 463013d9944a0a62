package app.telemetry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.telemetry.http.HttpClient;
import app.telemetry.upload.UploadFactory;
import app.telemetry.upload.UploadFailures;

/**
 * Sends event payloads to a fixed URL through one shared HttpClient.
 */
public final class EventUploader {
    @Nullable
    private static LogLevelSetting logLevelHolder;
    @NotNull
    public static final EventUploader INSTANCE = new EventUploader();
    private static String uploadUrl = "https://yandex.ru/clck/click";
    @NotNull
    private static HttpClient httpClient = UploadFactory.createHttpClient$default(null, 1, null);
    @Nullable
    private static ErrorHandler errorCallback;

    private EventUploader() {
    }

    @Nullable
    public static UploadResult upload$default(EventUploader eventUploader, String str, ErrorHandler errorHandler, int i, Object obj) {
        // When bit 2 is set, the passed handler is ignored and the stored errorCallback is used
        // instead.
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
            HttpClient uploader = httpClient;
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
