/*
 * Flow step for an account that is already chosen. process asks the auth SDK config for the
 * permissions this client requests on the account's master token and moves to a PermissionsState.
 * An invalid token is invalidated and the flow moves to ChangeAccountState for the same uid.
 * Network, JSON or message errors go to presenter.onError and end the step with null. Only the
 * account is parcelled.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.support.misc.Preconditions;

import java.io.IOException;

import org.json.JSONException;

public class AccountAuthState extends AuthState implements Parcelable {
    public static final Parcelable.Creator<AccountAuthState> CREATOR = new AccountAuthStateCreator();
    @NonNull
    public final MasterAccount masterAccount;

    /**
     * The language is the one suggested for no track.
     */
    @Override
    public AuthState process(@NonNull AuthFlowViewModel presenter) {
        try {
            String language = presenter.getAuthSdkConfig().fetchSuggestedLanguage(null);
            // The request combines the master token with the flow's client id, scopes, response
            // type and caller fingerprint; the last two arguments are passed as null.
            return new PermissionsState(presenter.getAuthSdkConfig().requestPermissions(this.masterAccount.getMasterToken(), presenter.flowProperties.getClientId(), presenter.flowProperties.getScopes(), language, presenter.flowProperties.getResponseType(), presenter.flowProperties.getCallerFingerprint(), null, null), this.masterAccount);
        } catch (InvalidTokenException e) {
            // The stored token is invalidated and an account change is requested for this uid.
            // Returning ChangeAccountState(uid, true) then sends the flow back to account choice
            // for the same account.
            presenter.settingsProvider.invalidateToken(this.masterAccount);
            presenter.requestAccountChange(this.masterAccount.getUid());
            return new ChangeAccountState(this.masterAccount.getUid(), true);
        } catch (IOException | JSONException | MessageException exception) {
            // After the presenter reports the error, null means this step produces no next state.
            presenter.onError(exception, this.masterAccount);
            return null;
        }
    }

    @Override
    @NonNull
    public MasterAccount getMasterAccount() {
        return this.masterAccount;
    }

    public AccountAuthState(@NonNull MasterAccount masterAccount) {
        this.masterAccount = masterAccount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the account is written, because the AuthState parcel constructor reads nothing of
        // its own.
        parcel.writeParcelable(this.masterAccount, flags);
    }

    public AccountAuthState(Parcel parcel) {
        super(parcel);
        Parcelable readParcelable = parcel.readParcelable(AccountRecord.class.getClassLoader());
        // A parcel without an account fails this check instead of leaving masterAccount null.
        Preconditions.checkNotNull(readParcelable);
        this.masterAccount = (MasterAccount) readParcelable;
    }
}
