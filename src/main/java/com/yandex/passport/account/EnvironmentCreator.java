/*
 * A Parcelable.Creator for Environment that leaves reconstruction to Environment.fromParcel and
 * allocates typed arrays.
 */
package com.yandex.passport.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Обёртка для создания окружений из Parcel.
 */
public final class EnvironmentCreator implements Parcelable.Creator<Environment> {
    @Override
    @NonNull
    public Environment createFromParcel(@NonNull final Parcel in) {
        // The parcel layout is owned entirely by Environment.fromParcel.
        return Environment.fromParcel(in);
    }

    @Override
    @NonNull
    public Environment[] newArray(final int size) {
        return new Environment[size];
    }
}
