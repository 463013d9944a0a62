package com.yandex.android.startup.identifier;

/**
 * Receives the result of an identifier request.
 */
public interface StartupClientIdentifierDataCallback {
    /**
     * Errors arrive through the same call; data carries hasError and the error codes.
     */
    void onRequestStartupClientIdentifierComplete(StartupClientIdentifierData data);
}
