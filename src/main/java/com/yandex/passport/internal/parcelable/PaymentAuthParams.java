/*
 * Payment authorization arguments (a URL, a context id and a list of target package names) that
 * implement the public PassportPaymentAuthArguments interface and travel as a Parcelable. toBundle
 * places the object in a Bundle under the key "payment_auth_arguments", and Companion.fromBundle
 * reads it back from that key. fromArguments copies another implementation into this class with no
 * package names. writeToParcel and PaymentAuthParamsCreator agree on the order URL, context id,
 * package list.
 */
package com.yandex.passport.internal.parcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportPaymentAuthArguments;
import com.yandex.passport.support.misc.ClassLoaderHolder;

import java.util.Collections;
import java.util.List;

public final class PaymentAuthParams implements Parcelable, PassportPaymentAuthArguments {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator CREATOR = new PaymentAuthParamsCreator();
    public final String paymentAuthUrl;
    public final String paymentAuthContextId;
    public final List<String> targetPackageNames;

    public PaymentAuthParams(String paymentAuthUrl, String paymentAuthContextId, List<String> targetPackageNames) {
        this.paymentAuthUrl = paymentAuthUrl;
        this.paymentAuthContextId = paymentAuthContextId;
        this.targetPackageNames = targetPackageNames;
    }

    public final List<String> getTargetPackageNames() {
        return this.targetPackageNames;
    }

    @Override
    public String getPaymentAuthContextId() {
        return this.paymentAuthContextId;
    }

    @Override
    public String getPaymentAuthUrl() {
        return this.paymentAuthUrl;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle(1);
        // fromBundle reads this same key; renaming it on one side alone makes fromBundle return
        // null.
        bundle.putParcelable("payment_auth_arguments", this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(this.paymentAuthUrl);
        parcel.writeString(this.paymentAuthContextId);
        parcel.writeStringList(this.targetPackageNames);
    }

    public static final class Companion {
        private Companion() {
        }

        public final PaymentAuthParams fromBundle(Bundle bundle) {
            // A Bundle received from another process needs a class loader that can find this class
            // before getParcelable can rebuild it, so the one from ClassLoaderHolder is set before
            // reading.
            bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
            // Bundle.getParcelable gives null when the key is absent, and the cast passes null
            // through, so callers can receive null.
            return (PaymentAuthParams) bundle.getParcelable("payment_auth_arguments");
        }

        public final PaymentAuthParams fromArguments(PassportPaymentAuthArguments passportPaymentAuthArguments) {
            String string = passportPaymentAuthArguments.getPaymentAuthUrl();
            String string2 = passportPaymentAuthArguments.getPaymentAuthContextId();

            // Only the URL and context id are copied from the argument; the package list is
            // Collections.emptyList(), which is immutable.
            List<String> object = Collections.emptyList();
            PaymentAuthParams paymentAuthParams = new PaymentAuthParams(string, string2, object);
            return paymentAuthParams;
        }
    }

    public static final class PaymentAuthParamsCreator implements Parcelable.Creator
    {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the two readString calls take the URL and
            // then the context id, matching writeToParcel; createStringArrayList builds a new
            // ArrayList from the written list.
            Object object = new PaymentAuthParams(parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            return object;
        }

        @Override
        public final Object[] newArray(int n) {
            return new PaymentAuthParams[n];
        }
    }
}
