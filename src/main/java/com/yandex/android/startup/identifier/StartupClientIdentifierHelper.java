/*
 * Parses a startup identifier bundle once, in the constructor, into device id, uuid, error code
 * and description, which the getters then return unchanged.
 */
package com.yandex.android.startup.identifier;

import android.os.Bundle;
import android.util.SparseArray;

/**
 * Reads startup identifiers (device_id, uuid) and the error status from a bundle.
 */
@Deprecated
public class StartupClientIdentifierHelper {
    /**
     * This description table is shared by all instances and filled once, when the class loads.
     */
    private static final SparseArray<String> mErrorDescriptionArray = new SparseArray<>();

    static {
        mErrorDescriptionArray.put(0, "Identifiers received");
        mErrorDescriptionArray.put(1, "Network error");
        mErrorDescriptionArray.put(100, "Unknown");
    }

    private String mDeviceId;
    private int mErrorCode;
    private String mErrorDescription = "";
    private String mUuid;

    public StartupClientIdentifierHelper(final Bundle identifierBundle) {
        // A null bundle leaves the ids null and the error code 0, so hasError returns false and
        // the description stays "".
        if (identifierBundle != null) {
            mDeviceId = identifierBundle.getString("device_id");
            mUuid = identifierBundle.getString("uuid");
            // A missing code defaults to 100, which gives "Unknown"; codes outside the table, such
            // as 2, give "".
            mErrorCode = identifierBundle.getInt("error_code", 100);
            mErrorDescription = mErrorDescriptionArray.get(mErrorCode, "");
        }
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public String getUuid() {
        return mUuid;
    }

    public boolean hasError() {
        return mErrorCode != 0;
    }

    public boolean isNetworkError() {
        return mErrorCode == 1;
    }
}
