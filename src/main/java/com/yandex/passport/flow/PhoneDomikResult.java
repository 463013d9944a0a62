/*
 * Wraps another sign-in result together with the phone number used, passing the account, token,
 * login action and auth-track lookups straight to the wrapped result. It parcels the wrapped
 * result first and the number second. It bundles itself through the shared result bundler, so the
 * phone number travels with it.
 */
package com.yandex.passport.flow;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.internal.parcelable.PaymentAuthParams;

/**
 * A sign-in result with the phone number the user signed in with; the other getters delegate to
 * the wrapped result.
 */
public final class PhoneDomikResult implements DomikResult {
    public static final Parcelable.Creator<PhoneDomikResult> CREATOR = new Parcelable.Creator<PhoneDomikResult>() {
        @Override
        public PhoneDomikResult createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel writes: first the nested result, loaded with this
            // class's class loader, then the number.
            DomikResult result = parcel.readParcelable(PhoneDomikResult.class.getClassLoader());
            return new PhoneDomikResult(result, parcel.readString());
        }

        @Override
        public PhoneDomikResult[] newArray(int size) {
            return new PhoneDomikResult[size];
        }
    };

    public final DomikResult domikResult;
    @Nullable
    public final String phoneNumber;

    /**
     * The wrapped result is not checked, so a null one would make every delegating getter throw.
     */
    public PhoneDomikResult(DomikResult domikResult, @Nullable String phoneNumber) {
        this.domikResult = domikResult;
        this.phoneNumber = phoneNumber;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public MasterAccount getMasterAccount() {
        return domikResult.getMasterAccount();
    }

    @Override
    public TokenResult getUid() {
        return domikResult.getUid();
    }

    @Override
    public PassportLoginAction getLoginAction() {
        return domikResult.getLoginAction();
    }

    @Override
    public PaymentAuthParams getAuthTrack() {
        return domikResult.getAuthTrack();
    }

    @Override
    public Bundle toBundle() {
        // Passing this object, not the wrapped result, keeps the phone number in the bundle.
        return DomikResult.DomikResultBundler.toBundle(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(domikResult, flags);
        parcel.writeString(phoneNumber);
    }
}
