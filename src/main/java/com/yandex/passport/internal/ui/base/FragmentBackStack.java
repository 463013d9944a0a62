package com.yandex.passport.internal.ui.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.ui.sheet.BackStackEntryCreator;

/**
 * The screens of a sign-in host, kept as entries that survive the host in its saved state.
 */
public final class FragmentBackStack {

    /** One screen: the class and tag of its fragment and the fragment's arguments. */
    public static final class BackStackEntry implements Parcelable {
        public static final Parcelable.Creator<BackStackEntry> CREATOR = new BackStackEntryCreator();

        @NonNull
        public final String fragmentClassName;
        @NonNull
        public final String tag;
        @Nullable
        public final Bundle arguments;

        public BackStackEntry(@NonNull String fragmentClassName, @NonNull String tag, @Nullable Bundle arguments) {
            this.fragmentClassName = fragmentClassName;
            this.tag = tag;
            this.arguments = arguments;
        }

        public BackStackEntry(@NonNull Parcel parcel) {
            this(parcel.readString(), parcel.readString(), parcel.readBundle(BackStackEntry.class.getClassLoader()));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(fragmentClassName);
            dest.writeString(tag);
            dest.writeBundle(arguments);
        }
    }
}
