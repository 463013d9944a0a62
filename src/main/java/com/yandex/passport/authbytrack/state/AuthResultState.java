/*
 * Last step of the flow, holding an AuthResult. process hands the result to the presenter's
 * onTokenReceived and returns null, so no state follows. Parcelling is delegated entirely to
 * AuthResult, and the nested creator rebuilds the state from AuthResult.CREATOR.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResultState extends AuthState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AuthResultStateCreator();
    public final AuthResult result;

    public static final class AuthResultStateCreator implements Parcelable.Creator {
        @Override
        public final AuthResultState createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Reads the result directly with AuthResult.CREATOR, with no class name, so it must
            // mirror writeToParcel below.
            return new AuthResultState((AuthResult) AuthResult.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final AuthResultState[] newArray(int size) {
            return new AuthResultState[size];
        }
    }

    @Override
    public AuthState process(AuthFlowViewModel presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        presenter.onTokenReceived(this.result);
        return null;
    }

    public AuthResultState(AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(authResult, "result");
        this.result = authResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Writes with flags 0 whatever flags are passed, and writes no class name, which matches
        // the direct CREATOR read.
        this.result.writeToParcel(parcel, 0);
    }
}
