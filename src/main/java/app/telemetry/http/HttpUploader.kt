/*
 * Uploads a string payload to a URL and reports the result as an UploadResponse. The optional
 * configurer adjusts the connection first, then fixed output and header settings are applied, the
 * body is written, and the status code is read. Any Throwable is logged and returned as an error
 * response, and the connection is disconnected in every case.
 */
package app.telemetry.http

import app.telemetry.RtmLogger
import app.telemetry.upload.ConnectionConfigurer
import app.telemetry.upload.UploadResponse
import app.telemetry.upload.Uploader
import java.net.HttpURLConnection
import java.net.URL

class HttpUploader(
    private val configurer: ConnectionConfigurer?
) : Uploader {
    override fun upload(url: String, payload: String): UploadResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            configurer?.configure(connection)
            // This runs after the configurer, so these settings replace any the configurer set for
            // the same properties.
            configureConnection(connection)

            connection.outputStream.use {
                it.write(payload.toByteArray())
                it.close()
            }
            // Reading the response code completes the exchange: the request is sent and the client
            // waits for the server's status.
            val responseCode = connection.responseCode
            return UploadResponse(responseCode)
        } catch (e: Throwable) {
            RtmLogger.logError("Error while uploading to Click Daemon", e)
            return UploadResponse(error = e)
        } finally {
            connection.disconnect()
        }
    }

    private fun configureConnection(connection: HttpURLConnection) {
        connection.doOutput = true
        connection.setRequestProperty("Connection", "Keep-Alive")
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    }
}
