/*
 * Holds the concrete login result and serializes it through Android's Parcel mechanism.
 * writeToParcel and DomikResultCreator.createFromParcel must stay in lockstep: first the master
 * account, then a presence int and the optional token result, then the login action's enum name,
 * then a presence int and the optional payment params. toBundle wraps the instance with
 * DomikResultBundler, so DomikResult.DomikResultFactory.fromBundle can restore it through CREATOR.
 */
package com.yandex.passport.flow;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.auth.model.MasterAccountSerializer;
import com.yandex.passport.internal.parcelable.PaymentAuthParams;

public final class DomikResultImpl implements Parcelable, DomikResult {
    public final MasterAccount masterAccount;
    public final TokenResult uid;
    public final PassportLoginAction loginAction;
    public final PaymentAuthParams authTrack;

    public DomikResultImpl(@NonNull MasterAccount masterAccount,
                           @Nullable TokenResult uid,
                           @NonNull PassportLoginAction loginAction,
                           @Nullable PaymentAuthParams authTrack) {
        this.masterAccount = masterAccount;
        this.uid = uid;
        this.loginAction = loginAction;
        this.authTrack = authTrack;
    }

    @NonNull
    @Override
    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    @Nullable
    @Override
    public TokenResult getUid() {
        return uid;
    }

    @NonNull
    @Override
    public PassportLoginAction getLoginAction() {
        return loginAction;
    }

    @Nullable
    @Override
    public PaymentAuthParams getAuthTrack() {
        return authTrack;
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        return DomikResultBundler.toBundle(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags reach only the account serializer; the nested token and payment
        // writes below pass 0 instead.
        MasterAccountSerializer.INSTANCE.write(masterAccount, dest, flags);

        // A leading 1 or 0 marks whether the nullable value follows; the reader only checks for
        // zero, so any nonzero marker would count as present.
        if (uid != null) {
            dest.writeInt(1);
            uid.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }

        // Stored by enum constant name, so renaming a PassportLoginAction constant breaks reading
        // parcels that were written before the rename.
        dest.writeString(loginAction.name());
        if (authTrack != null) {
            dest.writeInt(1);
            authTrack.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator CREATOR = new DomikResultCreator();

    public static final class DomikResultCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            MasterAccount createFromParcel = MasterAccountSerializer.INSTANCE.create(parcel);
            TokenResult uid = null;
            if (!(parcel.readInt() == 0)) {
                uid = (TokenResult) TokenResult.CREATOR.createFromParcel(parcel);
            }
            String readString = parcel.readString();
            // valueOf throws IllegalArgumentException if the string matches no constant, and
            // NullPointerException if the string is null.
            PassportLoginAction valueOf = PassportLoginAction.valueOf(readString);
            PaymentAuthParams paymentAuthParams = null;
            if (!(parcel.readInt() == 0)) {
                paymentAuthParams = (PaymentAuthParams) PaymentAuthParams.CREATOR.createFromParcel(parcel);
            }
            return new DomikResultImpl(createFromParcel, uid, valueOf, paymentAuthParams);
        }

        @Override
        public final Object[] newArray(int i) {
            return new DomikResultImpl[i];
        }
    }
}
