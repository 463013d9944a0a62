/*
 * Base of the flow states: each subclass implements process, which does its work against the
 * AuthFlowViewModel and returns the next state or null.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.account.MasterAccount;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthState implements Parcelable {
    public AuthState() {}

    /**
     * Reads nothing from the parcel, so a subclass reads its own fields right after calling it.
     */
    public AuthState(Parcel unused) {
        Intrinsics.checkParameterIsNotNull(unused, "unused");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null by default; states tied to an account override it.
     */
    public MasterAccount getMasterAccount() {
        return null;
    }

    public abstract AuthState process(AuthFlowViewModel authFlowViewModel);
}
