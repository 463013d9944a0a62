/*
 * Decides whether the flow stops on the permissions screen or goes straight on to SdkAuthState
 * with the same account and permissions. It is Parcelable so it can be the saved currentState.
 * onContinue and requestAccountSelection read its two fields directly.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.parcelable.PermissionsResult;
import com.yandex.passport.support.misc.Preconditions;

public class PermissionsState extends AuthState implements Parcelable {
    public static final Parcelable.Creator<PermissionsState> CREATOR = new PermissionsStateCreator();
    @NonNull
    public final MasterAccount masterAccount;
    @NonNull
    public final PermissionsResult permissionsResult;

    public PermissionsState(@NonNull PermissionsResult permissionsResult, @NonNull MasterAccount masterAccount) {
        this.permissionsResult = permissionsResult;
        this.masterAccount = masterAccount;
    }

    @Override
    public AuthState process(@NonNull AuthFlowViewModel authFlowViewModel) {
        PermissionsResult permissionsResult = this.permissionsResult;
        // An empty permission list or the client's force-confirm flag shows the permissions
        // request and stops the loop. A non-empty list without that flag skips confirmation.
        if (permissionsResult.isEmpty() || authFlowViewModel.flowProperties.getForceConfirm()) {
            authFlowViewModel.onPermissionsRequired(permissionsResult, this.masterAccount);
            return null;
        }
        return new SdkAuthState(permissionsResult, this.masterAccount);
    }

    @Override
    @NonNull
    public MasterAccount getMasterAccount() {
        return this.masterAccount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as permissionsResult and then masterAccount; the parcel constructor reads them
        // in that order and fails checkNotNull if the account is missing.
        parcel.writeParcelable(this.permissionsResult, i);
        parcel.writeParcelable(this.masterAccount, i);
    }

    public PermissionsState(Parcel parcel) {
        super(parcel);
        this.permissionsResult = (PermissionsResult) parcel.readParcelable(PermissionsResult.class.getClassLoader());
        Parcelable parcelable = parcel.readParcelable(AccountRecord.class.getClassLoader());
        Preconditions.checkNotNull(parcelable);
        this.masterAccount = (MasterAccount) parcelable;
    }
}
