/*
 * Parcelable creator that rebuilds UidAuthState through its parcel constructor and allocates typed
 * arrays.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

public final class UidAuthStateCreator implements Parcelable.Creator<UidAuthState> {
    @Override
    public UidAuthState createFromParcel(Parcel in) {
        return new UidAuthState(in);
    }

    @Override
    public UidAuthState[] newArray(int size) {
        return new UidAuthState[size];
    }
}
