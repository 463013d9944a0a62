/*
 * Parcelable creator that rebuilds back-stack entries by handing the parcel to the entry's parcel
 * constructor, and allocates typed arrays of the requested size for bulk unparceling.
 */
package com.yandex.passport.ui.sheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.ui.base.FragmentBackStack;

public final class BackStackEntryCreator implements Parcelable.Creator<FragmentBackStack.BackStackEntry> {
    @Override
    public FragmentBackStack.BackStackEntry createFromParcel(Parcel parcel) {
        return new FragmentBackStack.BackStackEntry(parcel);
    }

    @Override
    public FragmentBackStack.BackStackEntry[] newArray(int i) {
        return new FragmentBackStack.BackStackEntry[i];
    }
}
