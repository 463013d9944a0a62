package app.telemetry;

/**
 * Outcome of one upload: the server's {@link Response}, or an
 * {@link app.telemetry.upload.UploadFailures} when the upload threw.
 */
public interface UploadResult {
}
