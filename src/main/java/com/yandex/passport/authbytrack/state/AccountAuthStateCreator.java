/*
 * Parcelable creator that rebuilds AccountAuthState through its parcel constructor and allocates
 * typed arrays.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountAuthStateCreator implements Parcelable.Creator<AccountAuthState> {
    @Override
    public AccountAuthState createFromParcel(Parcel in) {
        return new AccountAuthState(in);
    }

    @Override
    public AccountAuthState[] newArray(int size) {
        return new AccountAuthState[size];
    }
}
