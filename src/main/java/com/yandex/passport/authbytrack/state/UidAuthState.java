/*
 * First step of the flow, holding an optional uid. With a uid, it looks up that master account and
 * moves to AccountAuthState. Without one, it filters all accounts with the login properties'
 * filter and takes the account only when exactly one remains. When no account is settled, it asks
 * the presenter for account selection and moves to ChangeAccountState. The lookup methods are
 * marked for worker threads.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;

import java.util.List;

public class UidAuthState extends AuthState implements Parcelable {
    public static final Parcelable.Creator<UidAuthState> CREATOR = new UidAuthStateCreator();
    @Nullable
    public final Uid uid;

    @Override
    public AuthState process(@NonNull AuthFlowViewModel presenter) {
        Uid uid = this.uid;
        if (uid == null) {
            return pickAccount(presenter);
        }
        return authorizeUid(uid, presenter);
    }

    @WorkerThread
    private final AuthState authorizeUid(@NonNull Uid uid, @NonNull AuthFlowViewModel presenter) {
        // Posts an AccountState with a null account before the lookup, whatever the lookup finds.
        presenter.stateLiveData.postValue(new AuthFlowViewModel.AccountState(null));
        MasterAccount masterAccount = presenter.accountsProvider.getAccounts().getMasterAccount(uid);
        if (masterAccount != null) {
            return new AccountAuthState(masterAccount);
        }
        // A uid with no stored account leads to selection with no preset uid.
        presenter.requestAccountSelection(false);
        return new ChangeAccountState((Uid) null);
    }

    @WorkerThread
    private final AuthState pickAccount(@NonNull AuthFlowViewModel presenter) {
        List<MasterAccount> accounts = presenter.flowProperties.getLoginProperties().getFilter().filter(presenter.accountsProvider.getAccounts().getMasterAccounts());
        // Only a single match is taken automatically. Zero matches, or for example three, both end
        // in requestAccountSelection.
        if (accounts.size() == 1) {
            MasterAccount masterAccount = accounts.get(0);
            return new AccountAuthState(masterAccount);
        }
        presenter.requestAccountSelection(false);
        // this.uid is always null here, because process calls pickAccount only in that case.
        return new ChangeAccountState(this.uid);
    }

    public UidAuthState(@Nullable Uid uid) {
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The uid may be null: writeParcelable writes a null marker, and readParcelable in the
        // parcel constructor returns null for it.
        parcel.writeParcelable(this.uid, flags);
    }

    public UidAuthState(Parcel parcel) {
        super(parcel);
        this.uid = (Uid) parcel.readParcelable(Uid.class.getClassLoader());
    }
}
