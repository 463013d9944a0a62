/*
 * Carries an account filter and an auto-login mode between components as a Parcelable inside a
 * Bundle under KEY. toBundle stores the object itself, and fromBundle reads it back, throwing when
 * it is absent. The parcel holds the filter's own fields first and then the mode's enum name, and
 * createFromParcel reads them in that same order.
 */
package com.yandex.passport.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportAutoLoginMode;
import com.yandex.passport.support.misc.ClassLoaderHolder;

/**
 * What an automatic login may pick from: the accounts the filter passes, in the given mode.
 */
public final class AutoLoginProperties implements Parcelable {

    public static final String KEY = "passport-auto-login-properties";

    public static final Parcelable.Creator<AutoLoginProperties> CREATOR = new Parcelable.Creator<AutoLoginProperties>() {
        @Override
        public AutoLoginProperties createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: the filter's fields, then the mode name;
            // valueOf throws IllegalArgumentException on a name the enum lacks.
            return new AutoLoginProperties(AccountFilter.CREATOR.createFromParcel(in), PassportAutoLoginMode.valueOf(in.readString()));
        }

        @Override
        public AutoLoginProperties[] newArray(int size) {
            return new AutoLoginProperties[size];
        }
    };

    @NonNull
    private final AccountFilter filter;
    @NonNull
    private final PassportAutoLoginMode mode;

    public AutoLoginProperties(@NonNull AccountFilter filter, @NonNull PassportAutoLoginMode mode) {
        this.filter = filter;
        this.mode = mode;
    }

    @NonNull
    public AccountFilter getFilter() {
        return filter;
    }

    @NonNull
    public PassportAutoLoginMode getMode() {
        return mode;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY, this);
        return bundle;
    }

    @NonNull
    public static AutoLoginProperties fromBundle(@NonNull Bundle bundle) {
        // The bundle's class loader must be set before getParcelable, or the custom classes stored
        // in it cannot be instantiated.
        bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
        AutoLoginProperties properties = bundle.getParcelable(KEY);
        // A bundle without the key throws here instead of returning null, so callers never receive
        // a null result.
        if (properties == null) {
            throw new IllegalStateException("Bundle has no " + AutoLoginProperties.class.getSimpleName());
        }
        return properties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        filter.writeToParcel(dest, flags);
        // The mode goes by name rather than by position, so the reader's valueOf matches it on the
        // name.
        dest.writeString(mode.name());
    }
}
