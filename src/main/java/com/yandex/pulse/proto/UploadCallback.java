/*
 * Receives a payload with its checksum; ErrorListener receives integer error codes.
 */
package com.yandex.pulse.proto;

public interface UploadCallback {
    void onPayload(byte[] payload, String checksum);

    interface ErrorListener {
        void onError(int code);
    }
}
