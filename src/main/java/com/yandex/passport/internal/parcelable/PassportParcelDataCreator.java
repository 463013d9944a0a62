/*
 * Parcelable.Creator for PassportParcelData: createFromParcel passes the parcel to
 * PassportParcelData's Parcel constructor, which reads the fields, and newArray gives an array of
 * nulls of the requested size.
 */
package com.yandex.passport.internal.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class PassportParcelDataCreator implements Parcelable.Creator<PassportParcelData>{

    public PassportParcelDataCreator()
    {
    }

    @Override
    public PassportParcelData createFromParcel(Parcel in)
    {
        return new PassportParcelData(in);
    }

    @Override
    public PassportParcelData[] newArray(int size)
    {
        return new PassportParcelData[size];
    }
}
