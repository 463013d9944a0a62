/*
 * Parcelable creator that rebuilds a ChangeAccountState through its parcel constructor and
 * allocates typed arrays of the requested length.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChangeAccountStateCreator implements Parcelable.Creator<ChangeAccountState> {
    @Override
    public ChangeAccountState createFromParcel(Parcel parcel) {
        return new ChangeAccountState(parcel);
    }

    @Override
    public ChangeAccountState[] newArray(int i) {
        return new ChangeAccountState[i];
    }
}
