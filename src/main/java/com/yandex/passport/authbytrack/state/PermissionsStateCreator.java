/*
 * Parcelable creator that rebuilds a PermissionsState through its parcel constructor and allocates
 * typed arrays of the requested length.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

public final class PermissionsStateCreator implements Parcelable.Creator<PermissionsState> {
    @Override
    public PermissionsState createFromParcel(Parcel parcel) {
        return new PermissionsState(parcel);
    }

    @Override
    public PermissionsState[] newArray(int i) {
        return new PermissionsState[i];
    }
}
