/*
 * Flow step after permissions are granted. process requests a login SDK token for the account's
 * master token and the permissions' request id, using a close-webview URI as redirect, and wraps
 * the result in an AuthResultState. A payment-required error is reported and becomes a
 * PaymentAuthRequiredState with the same account and permissions. Any other exception goes to
 * presenter.onError, and the step ends with null.
 */
package com.yandex.passport.authbytrack.state;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.auth.model.JwtToken;
import com.yandex.passport.internal.network.exceptions.PaymentAuthRequiredException;
import com.yandex.passport.internal.parcelable.PassportParcelData;
import com.yandex.passport.internal.parcelable.PermissionsResult;
import com.yandex.passport.support.misc.Preconditions;

public class SdkAuthState extends AuthState implements Parcelable {
    public static final Parcelable.Creator<SdkAuthState> CREATOR = new SdkAuthStateCreator();
    @NonNull
    public final MasterAccount masterAccount;
    @NonNull
    public final PermissionsResult permissions;

    @Override
    public AuthState process(@NonNull AuthFlowViewModel presenter) {
        try {
            Uri redirectUri = presenter.getProcessEnvironment().buildCloseWebviewUri();
            PassportParcelData parcel = presenter.getAuthSdkConfig().getLoginSdkToken(this.masterAccount.getMasterToken(), this.permissions.getRequestId(), redirectUri);
            // A JWT is fetched only when the flow has a turbo app identifier and the token data
            // has a first element. With no identifier, jwtToken stays null and getUserInfoByOAuth
            // is never called.
            JwtToken jwtToken = presenter.flowProperties.hasTurboAppIdentifier() ? parcel.getFirst() != null ? presenter.getAuthSdkConfig().getUserInfoByOAuth(parcel.getFirst()) : null : null;
            // The result bundles the token data with the uid, the client id, the optional JWT and
            // both the granted and the requested scopes.
            return new AuthResultState(AuthResult.Companion.create(parcel, this.masterAccount.getUid(), presenter.flowProperties.getClientId(), jwtToken, this.permissions.getGrantedScopes(), this.permissions.getRequestedScopes()));
        } catch (PaymentAuthRequiredException e) {
            // This handler must come before the general Exception handler, which would otherwise
            // catch the payment case; the report names authSdk as the source.
            presenter.authRouter.reportPaymentAuthRequired("authSdk");
            return fallbackOnSdkError(e);
        } catch (Exception exception) {
            presenter.onError(exception, this.masterAccount);
            return null;
        }
    }

    @Override
    @NonNull
    public MasterAccount getMasterAccount() {
        return this.masterAccount;
    }

    public SdkAuthState(@NonNull PermissionsResult permissions, @NonNull MasterAccount masterAccount) {
        this.permissions = permissions;
        this.masterAccount = masterAccount;
    }

    @NonNull
    private final AuthState fallbackOnSdkError(@NonNull PaymentAuthRequiredException exception) {
        // Keeps the account and permissions and adds the payment arguments carried by the
        // exception.
        return new PaymentAuthRequiredState(this.masterAccount, this.permissions, exception.getArguments());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order matters: the parcel constructor reads the permissions first and then the account.
        parcel.writeParcelable(this.permissions, flags);
        parcel.writeParcelable(this.masterAccount, flags);
    }

    public SdkAuthState(Parcel parcel) {
        super(parcel);
        this.permissions = (PermissionsResult) parcel.readParcelable(PermissionsResult.class.getClassLoader());
        Parcelable readParcelable = parcel.readParcelable(AccountRecord.class.getClassLoader());
        // A parcel without an account fails this check instead of leaving masterAccount null.
        Preconditions.checkNotNull(readParcelable);
        this.masterAccount = (MasterAccount) readParcelable;
    }
}
