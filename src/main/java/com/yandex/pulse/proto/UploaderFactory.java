/*
 * Creates UploadCallback instances from upload parameters and supplies an endpoint string.
 */
package com.yandex.pulse.proto;

public interface UploaderFactory {
    UploadCallback createUploader(String checksum, String appName, String deviceId, UploadCallback.ErrorListener errorListener);

    String getEndpoint();
}
