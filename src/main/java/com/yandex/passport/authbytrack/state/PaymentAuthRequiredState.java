/*
 * Flow step reached when the server demands payment authorization. process tries to build a native
 * payment intent for the account's uid. If one exists, it reports the package and posts an
 * ActivityRequest with request code 401. Otherwise it reports the web path and asks the presenter
 * to open a payment URL built for the uid. Both paths move to WaitingPaymentState with the same
 * account, permissions and arguments, and equals, hashCode, toString and the parcel cover all
 * three fields.
 */
package com.yandex.passport.authbytrack.state;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.util.PaymentAuthIntentKt;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.parcelable.PaymentAuthParams;
import com.yandex.passport.internal.parcelable.PermissionsResult;
import com.yandex.passport.ui.sheet.ActivityRequest;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentAuthRequiredState extends AuthState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PaymentAuthRequiredCreator();
    /**
     * Payment parameters carried from PaymentAuthRequiredException, including the payment URL used
     * on the web path.
     */
    public final PaymentAuthParams arguments;
    public final MasterAccount masterAccount;
    public final PermissionsResult permissionsResult;

    public static final class PaymentAuthRequiredCreator implements Parcelable.Creator {
        @Override
        public final PaymentAuthRequiredState createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Reads in the order writeToParcel writes: the account through readParcelable, then
            // permissions and params through their CREATORs.
            return new PaymentAuthRequiredState((MasterAccount) parcel.readParcelable(PaymentAuthRequiredState.class.getClassLoader()), (PermissionsResult) PermissionsResult.CREATOR.createFromParcel(parcel), (PaymentAuthParams) PaymentAuthParams.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final PaymentAuthRequiredState[] newArray(int size) {
            return new PaymentAuthRequiredState[size];
        }
    }

    @Override
    public AuthState process(AuthFlowViewModel presenter) {
        try {
            Intrinsics.checkParameterIsNotNull(presenter, "presenter");
            Application application = presenter.application;
            Intrinsics.checkExpressionValueIsNotNull(application, "presenter.applicationContext");
            Intent nativeIntent = PaymentAuthIntentKt.createPaymentAuthIntent(application, this.arguments, getMasterAccount().getUid());
            // A null intent means no native payment handler was built, so the web path below is
            // taken instead.
            if (nativeIntent != null) {
                EventReporter authRouter = presenter.authRouter;
                String packageName = nativeIntent.getPackage();
                // The native path needs the intent to name a package; without one this check
                // throws, and the throwable passes through the catch below unchanged.
                Intrinsics.checkNotNull(packageName);
                Intrinsics.checkExpressionValueIsNotNull(packageName, "nativeIntent.`package`!!");
                authRouter.reportPaymentAuthNative(packageName);
                // The intent is wrapped in IntentResult so it can be resolved later against a
                // Context, and the request is tagged with code 401.
                presenter.getResults().postValue(new ActivityRequest(new IntentResult<>(nativeIntent), 401));
            } else {
                presenter.authRouter.reportPaymentAuthWeb();
                // The web path builds an auth URL for the uid around the payment URL from the
                // arguments and passes its string form to requestPayment.
                String paymentUrl = presenter.uiConfig.buildAuthUrl(getMasterAccount().getUid(), this.arguments.getPaymentAuthUrl()).toString();
                Intrinsics.checkExpressionValueIsNotNull(paymentUrl, "presenter.personProfileH…              .toString()");
                presenter.requestPayment(paymentUrl);
            }
            // Both paths return this state, so the flow waits for the payment outcome however it
            // was launched.
            return new WaitingPaymentState(getMasterAccount(), this.permissionsResult, this.arguments);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw statement only gives the catch block an ending
            // that Java accepts.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public MasterAccount getMasterAccount() {
        return this.masterAccount;
    }

    public PaymentAuthRequiredState(MasterAccount masterAccount, PermissionsResult permissionsResult, PaymentAuthParams paymentAuthParams) {
        Intrinsics.checkParameterIsNotNull(masterAccount, "masterAccount");
        Intrinsics.checkParameterIsNotNull(permissionsResult, "permissionsResult");
        Intrinsics.checkParameterIsNotNull(paymentAuthParams, "arguments");
        this.masterAccount = masterAccount;
        this.permissionsResult = permissionsResult;
        this.arguments = paymentAuthParams;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; otherwise the other object must be of this type and
        // match on all three fields.
        if (this != o) {
            if (o instanceof PaymentAuthRequiredState) {
                PaymentAuthRequiredState other = (PaymentAuthRequiredState) o;
                if (Intrinsics.areEqual(getMasterAccount(), other.getMasterAccount()) && Intrinsics.areEqual(this.permissionsResult, other.permissionsResult) && Intrinsics.areEqual(this.arguments, other.arguments)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        MasterAccount masterAccount = getMasterAccount();
        // Combines the field hashes with multiplier 31, treating null as 0. For hashes 1, 2 and 3
        // this gives (1*31+2)*31+3 = 1026.
        int hashCode = (masterAccount != null ? masterAccount.hashCode() : 0) * 31;
        PermissionsResult permissionsResult = this.permissionsResult;
        hashCode = (hashCode + (permissionsResult != null ? permissionsResult.hashCode() : 0)) * 31;
        PaymentAuthParams paymentAuthParams = this.arguments;
        return hashCode + (paymentAuthParams != null ? paymentAuthParams.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PaymentAuthRequiredState(masterAccount=" + getMasterAccount() + ", permissionsResult=" + this.permissionsResult + ", arguments=" + this.arguments + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeParcelable(this.masterAccount, flags);
        // Permissions and params are written with flags 0 and no class name, unlike the account,
        // which writeParcelable writes together with its class name.
        this.permissionsResult.writeToParcel(parcel, 0);
        this.arguments.writeToParcel(parcel, 0);
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
