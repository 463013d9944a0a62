/*
 * Holds the account, permissions and payment arguments while the payment screen is open. process
 * returns null, so processing stops until onActivityResult for code 401 takes permissionsResult
 * and masterAccount from it to continue or restart. Equality, hashing and the string form cover
 * all three fields.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.parcelable.PaymentAuthParams;
import com.yandex.passport.internal.parcelable.PermissionsResult;

import kotlin.jvm.internal.Intrinsics;

public final class WaitingPaymentState extends AuthState implements Parcelable {
    /**
     * Raw Creator through which the platform rebuilds this state from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new StateCreator();
    public final PaymentAuthParams arguments;
    public final MasterAccount masterAccount;
    public final PermissionsResult permissionsResult;

    public static final class StateCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Reads fields in the order writeToParcel writes them. The account comes first as a
            // full parcelable with its class name, then the permissions and arguments inline
            // through their own CREATOR, so writes and reads must stay in step.
            return new WaitingPaymentState(((MasterAccount) parcel.readParcelable(WaitingPaymentState.class.getClassLoader())), (PermissionsResult) PermissionsResult.CREATOR.createFromParcel(parcel), (PaymentAuthParams) PaymentAuthParams.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int i) {
            return new WaitingPaymentState[i];
        }
    }

    public WaitingPaymentState(MasterAccount masterAccount, PermissionsResult permissionsResult, PaymentAuthParams paymentAuthParams) {
        super();
        this.masterAccount = masterAccount;
        this.permissionsResult = permissionsResult;
        this.arguments = paymentAuthParams;
    }

    public final PermissionsResult getPermissionsResult() {
        return this.permissionsResult;
    }

    @Override
    public MasterAccount getMasterAccount() {
        return this.masterAccount;
    }

    @Override
    public AuthState process(AuthFlowViewModel authFlowViewModel) {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WaitingPaymentState)) {
            return false;
        }
        WaitingPaymentState waitingPaymentState = (WaitingPaymentState) obj;
        return Intrinsics.areEqual(getMasterAccount(), waitingPaymentState.getMasterAccount())
                && Intrinsics.areEqual(this.permissionsResult, waitingPaymentState.permissionsResult)
                && Intrinsics.areEqual(this.arguments, waitingPaymentState.arguments);
    }

    @Override
    public int hashCode() {
        MasterAccount masterAccount = getMasterAccount();
        // A 31-multiplier hash over the three fields, with 0 for null; field hashes 1, 2 and 3
        // give (1*31 + 2)*31 + 3 = 1026.
        int result = (masterAccount != null ? masterAccount.hashCode() : 0) * 31;
        PermissionsResult permissionsResult = this.permissionsResult;
        result = (result + (permissionsResult != null ? permissionsResult.hashCode() : 0)) * 31;
        PaymentAuthParams paymentAuthParams = this.arguments;
        return result + (paymentAuthParams != null ? paymentAuthParams.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WaitingPaymentAuthState(masterAccount=");
        stringBuilder.append(getMasterAccount());
        stringBuilder.append(", permissionsResult=");
        stringBuilder.append(this.permissionsResult);
        stringBuilder.append(", arguments=");
        stringBuilder.append(this.arguments);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.masterAccount, i);
        // These two fields are written inline with flags 0 and no type information, so both must
        // be non-null here, even though equals and hashCode accept null.
        this.permissionsResult.writeToParcel(parcel, 0);
        this.arguments.writeToParcel(parcel, 0);
    }
}
