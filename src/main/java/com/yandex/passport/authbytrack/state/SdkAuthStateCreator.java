/*
 * Parcelable creator that rebuilds SdkAuthState through its parcel constructor and allocates typed
 * arrays.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

public final class SdkAuthStateCreator implements Parcelable.Creator<SdkAuthState> {
    @Override
    public SdkAuthState createFromParcel(Parcel in) {
        return new SdkAuthState(in);
    }

    @Override
    public SdkAuthState[] newArray(int size) {
        return new SdkAuthState[size];
    }
}
