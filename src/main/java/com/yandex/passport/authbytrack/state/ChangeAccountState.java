/*
 * A parked state held while the account chooser is open. process returns null, so processing stops
 * until onActivityResult uses account and forced to decide whether a cancelled choice returns to
 * the earlier account. It is Parcelable so it can survive as the saved currentState.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Uid;

public class ChangeAccountState extends AuthState implements Parcelable {
    public static final Parcelable.Creator<ChangeAccountState> CREATOR = new ChangeAccountStateCreator();
    @Nullable
    public final Uid account;
    public final boolean forced;

    public ChangeAccountState(@Nullable Uid uid) {
        this.account = uid;
        this.forced = false;
    }

    @Override
    public AuthState process(@NonNull AuthFlowViewModel authFlowViewModel) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parcel constructor reads account and then the forced byte, so this write order must
        // stay the same.
        parcel.writeParcelable(this.account, i);
        parcel.writeByte((byte) (this.forced ? 1 : 0));
    }

    public ChangeAccountState(@Nullable Uid uid, boolean z) {
        this.account = uid;
        this.forced = z;
    }

    public ChangeAccountState(Parcel parcel) {
        super(parcel);
        this.account = (Uid) parcel.readParcelable(Uid.class.getClassLoader());
        this.forced = parcel.readByte() != (byte) 0;
    }
}
