/*
 * Wraps another DomikResult together with a source string, and answers each DomikResult getter by
 * delegating to the wrapped result. It is Parcelable: writeToParcel writes the wrapped result and
 * then the source, and ParcelCreator reads them back in that same order, so the two sides must
 * change together. toBundle hands the whole wrapper, source included, to DomikResultBundler.
 */
package com.yandex.passport.flow;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.internal.parcelable.PaymentAuthParams;

public final class DomikResultWithSource implements DomikResult {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    public final DomikResult domikResult;
    public final String source;

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel pcl) {
            // Uses this class's class loader to rebuild the nested parcelable, then casts it to
            // DomikResult; the source string is read second to match writeToParcel.
            Parcelable readParcelable = pcl.readParcelable(DomikResultWithSource.class.getClassLoader());
            return new DomikResultWithSource((DomikResult) readParcelable, pcl.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new DomikResultWithSource[size];
        }
    }

    public final DomikResult getDomikResult() {
        return this.domikResult;
    }

    public final String getSource() {
        return this.source;
    }

    public DomikResultWithSource(DomikResult domikResult, String source) {
        this.domikResult = domikResult;
        this.source = source;
    }

    @Override
    public MasterAccount getMasterAccount() {
        return this.domikResult.getMasterAccount();
    }

    @Override
    public PassportLoginAction getLoginAction() {
        return this.domikResult.getLoginAction();
    }

    @Override
    public PaymentAuthParams getAuthTrack() {
        return this.domikResult.getAuthTrack();
    }

    @Override
    public TokenResult getUid() {
        return this.domikResult.getUid();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.domikResult, flags);
        // Written after the nested result because createFromParcel reads the string second;
        // swapping these two lines would break unparcelling.
        parcel.writeString(this.source);
    }

    @Override
    public Bundle toBundle() {
        return DomikResult.DomikResultBundler.toBundle(this);
    }
}
