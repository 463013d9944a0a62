/*
 * Immutable holder of startup parameters: device id, uuid, hash, the report and get ad URLs and
 * clids, each paired with a has-flag, plus an error code and description. Both shorter
 * constructors delegate to the full one. The success form fixes code 0 with "Parameters received",
 * and the error form sets every value to null and every flag to false. hasError and isNetworkError
 * come from the code, with 1 meaning network error.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import com.yandex.android.startup.identifier.StartupClientParamsData;

import java.util.Map;

public class StartupClientParamsDataImpl implements StartupClientParamsData {
    private final String mDeviceId;
    private final String mUuid;
    private final String mDeviceIdHash;
    private final String mReportAdUrl;
    private final String mGetAdUrl;
    /**
     * Stored by reference and not copied here; null in the error form.
     */
    private final Map<String, String> mClids;

    /**
     * The flags are independent of the values: nothing here checks that a true flag comes with a
     * non-null value.
     */
    private final boolean mHasDeviceId;
    private final boolean mHasUuid;
    private final boolean mHasDeviceIdHash;
    private final boolean mHasReportAdUrl;
    private final boolean mHasGetAdUrl;
    private final boolean mHasClids;

    /**
     * 0 means success and 1 means network error; any other non-zero value still counts as an
     * error.
     */
    private final int mErrorCode;
    private final String mErrorDescription;

    public StartupClientParamsDataImpl(final String deviceId,
                                       final String uuid,
                                       final String deviceIdHash,
                                       final String reportAdUrl,
                                       final String getAdUrl,
                                       final Map<String, String> clids,
                                       final boolean hasDeviceId,
                                       final boolean hasUuid,
                                       final boolean hasDeviceIdHash,
                                       final boolean hasReportAdUrl,
                                       final boolean hasGetAdUrl,
                                       final boolean hasClids) {
        // Example: a full SDK Result maps to this call with code 0, so hasError() returns false
        // even if some has-flags are false.
        this(deviceId, uuid, deviceIdHash, reportAdUrl, getAdUrl, clids, hasDeviceId, hasUuid, hasDeviceIdHash, hasReportAdUrl, hasGetAdUrl,
                hasClids, 0, "Parameters received");
    }

    public StartupClientParamsDataImpl(final int errorCode,
                                       final String errorDescription) {
        // Example: new StartupClientParamsDataImpl(1, "Network error") gives isNetworkError()
        // true, hasError() true and every has-flag false.
        this(null, null, null, null, null, null, false, false, false, false, false, false, errorCode, errorDescription);
    }

    /**
     * The only constructor that can combine received values with a non-zero error code.
     */
    public StartupClientParamsDataImpl(final String deviceId,
                                       final String uuid,
                                       final String deviceIdHash,
                                       final String reportAdUrl,
                                       final String getAdUrl,
                                       final Map<String, String> clids,
                                       final boolean hasDeviceId,
                                       final boolean hasUuid,
                                       final boolean hasDeviceIdHash,
                                       final boolean hasReportAdUrl,
                                       final boolean hasGetAdUrl,
                                       final boolean hasClids,
                                       final int errorCode,
                                       final String errorDescription) {
        mDeviceId = deviceId;
        mUuid = uuid;
        mDeviceIdHash = deviceIdHash;
        mReportAdUrl = reportAdUrl;
        mGetAdUrl = getAdUrl;
        mClids = clids;

        mHasDeviceId = hasDeviceId;
        mHasUuid = hasUuid;
        mHasDeviceIdHash = hasDeviceIdHash;
        mHasReportAdUrl = hasReportAdUrl;
        mHasGetAdUrl = hasGetAdUrl;
        mHasClids = hasClids;

        mErrorCode = errorCode;
        mErrorDescription = errorDescription;
    }

    /**
     * @return Clids.
     */
    @Override
    public Map<String, String> getClids() {
        // Null for data built by the error constructor.
        return mClids;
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
     * @return Get ad url.
     */
    @Override
    public String getGetAdUrl() {
        // Null when built by the error constructor.
        return mGetAdUrl;
    }

    /**
     * @return Report ad url.
     */
    @Override
    public String getReportAdUrl() {
        return mReportAdUrl;
    }

    /**
     * @return UUID.
     */
    @Override
    public String getUuid() {
        return mUuid;
    }

    /**
     * @return whether clids were received
     */
    @Override
    public boolean hasClids() {
        // Reports the stored flag only; it is not computed from whether getClids() is null.
        return mHasClids;
    }

    /**
     * @return whether the device identifier was received
     */
    @Override
    public boolean hasDeviceId() {
        return mHasDeviceId;
    }

    /**
     * @return whether the device identifier hash was received
     */
    @Override
    public boolean hasDeviceIdHash() {
        return mHasDeviceIdHash;
    }

    /**
     * @return have error
     */
    @Override
    public boolean hasError() {
        // True for any non-zero code, so a network error is also an error.
        return mErrorCode != 0;
    }

    /**
     * @return whether the get ad url was received
     */
    @Override
    public boolean hasGetAdUrl() {
        return mHasGetAdUrl;
    }

    /**
     * @return whether the report ad url was received
     */
    @Override
    public boolean hasReportAdUrl() {
        // Like the other flags, independent of what getReportAdUrl returns.
        return mHasReportAdUrl;
    }

    /**
     * @return whether the UUID was received
     */
    @Override
    public boolean hasUuid() {
        return mHasUuid;
    }

    /**
     * @return network error
     */
    @Override
    public boolean isNetworkError() {
        // Only code 1 counts here; other error codes return false.
        return mErrorCode == 1;
    }
}
