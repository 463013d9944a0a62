/*
 * Lets MasterAccount be parceled by wrapping it in a Bundle. write stores the result of
 * MasterAccount.Companion.toBundle in the Parcel, and create reads that Bundle back with
 * MasterAccount's class loader and rebuilds the account with fromBundle; INSTANCE is one shared
 * object.
 */
package com.yandex.passport.auth.model;

import android.os.Bundle;
import android.os.Parcel;

import com.yandex.passport.account.MasterAccount;

import java.util.Objects;

import kotlinx.parcelize.Parceler;

public final class MasterAccountSerializer implements Parceler<MasterAccount> {
    public static final MasterAccountSerializer INSTANCE = new MasterAccountSerializer();

    @Override
    public void write(MasterAccount $this$write, Parcel parcel, int i) {
        parcel.writeBundle(MasterAccount.Companion.toBundle($this$write));
    }

    @Override
    public MasterAccount create(Parcel parcel) {
        Bundle readBundle = parcel.readBundle(MasterAccount.class.getClassLoader());
        // A null Bundle from the parcel stops here with NullPointerException instead of reaching
        // fromBundle.
        Objects.requireNonNull(readBundle);
        return MasterAccount.Companion.fromBundle(readBundle);
    }

    @Override
    public MasterAccount[] newArray(int size) {
        return Parceler.DefaultImpls.newArray(this, size);
    }
}
