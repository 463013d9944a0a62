package com.yandex.android.startup.identifier;

/**
 * Read-only view of the startup identifiers and an error status.
 */
public interface StartupClientIdentifierData {
    String getDeviceId();

    String getDeviceIdHash();

    int getErrorCode();

    String getErrorDescription();

    String getUuid();

    boolean hasError();

    boolean isNetworkError();
}
