/*
 * Immutable identifier result in two forms. Success data carries the device id, uuid and hash with
 * error code 0; error data has all identifiers null and a code and description from the caller.
 * hasError and isNetworkError come from the code alone, with 1 meaning network error.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import com.yandex.android.startup.identifier.StartupClientIdentifierData;

class StartupClientIdentifierDataImpl implements StartupClientIdentifierData {
    private final String mDeviceId;
    private final String mUuid;
    private final String mDeviceIdHash;

    private final int mErrorCode;
    private final String mErrorDescription;

    /**
     * Success form: any of the three values may be null, as when the SDK sends no map, yet the
     * result still counts as no error.
     */
    public StartupClientIdentifierDataImpl(final String deviceId,
                                           final String uuid,
                                           final String deviceIdHash) {
        mDeviceId = deviceId;
        mUuid = uuid;
        mDeviceIdHash = deviceIdHash;

        // Set error data
        mErrorCode = 0;
        mErrorDescription = "Identifiers received";
    }

    /**
     * Error form, used with code 1 for a network error, 2 for a timeout and 100 for a failed wait
     * on a future.
     */
    public StartupClientIdentifierDataImpl(final int errorCode,
                                           final String errorDescription) {
        mDeviceId = null;
        mUuid = null;
        mDeviceIdHash = null;

        mErrorCode = errorCode;
        mErrorDescription = errorDescription;
    }

    /**
     * @return Device identifier.
     */
    @Override
    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * @return Device identifier hash.
     */
    @Override
    public String getDeviceIdHash() {
        return mDeviceIdHash;
    }

    /**
     * @return if not 0 - internal SDK problem
     */
    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * @return internal problem description.
     */
    @Override
    public String getErrorDescription() {
        return mErrorDescription;
    }

    /**
     * @return UUID.
     */
    @Override
    public String getUuid() {
        return mUuid;
    }

    /**
     * @return have error
     */
    @Override
    public boolean hasError() {
        return mErrorCode != 0;
    }

    /**
     * @return network error
     */
    @Override
    public boolean isNetworkError() {
        return mErrorCode == 1;
    }
}
