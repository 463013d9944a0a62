package app.telemetry.upload

/**
 * The reply of one upload: the HTTP status code, or -1 and the error when no reply was read.
 */
class UploadResponse(
    val statusCode: Int = -1,
    val error: Throwable? = null
)
