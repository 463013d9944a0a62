/*
 * Holds a person profile (display name, first and last name, birthday string, optional gender and
 * a list of display names) as an immutable Parcelable value. toBundle and Companion.fromBundle
 * pass it through a Bundle under the key "person-profile". toMap turns the non-null scalar fields
 * into string pairs. Parceling writes four strings, a presence flag with the gender name, then the
 * string list, and ParcelableCreator reads them in that same order.
 */
package com.yandex.passport.auth.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportPersonProfile$PassportGender;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Параметры профиля аккаунта.
 */
public final class PersonProfile implements Parcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator CREATOR;
    public final String birthday;
    public final String displayName;
    /**
     * Used in equals, hashCode and parceling, but left out of toMap.
     */
    public final List<String> displayNames;
    public final String firstName;
    /**
     * May be null; parceling marks whether it is present with an int flag written before the name.
     */
    public final PassportPersonProfile$PassportGender gender;
    public final String lastName;

    static {
        new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        CREATOR = new ParcelableCreator();
    }

    public PersonProfile(String displayName, String firstName, String lastName, String birthday, PassportPersonProfile$PassportGender gender, List<String> displayNames) {
        this.displayName = displayName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthday = birthday;
        this.gender = gender;
        this.displayNames = displayNames;
    }

    public static final class ParcelableCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the four strings are read first, then the
            // flag; the gender name is read only when the flag is non-zero, so when gender was
            // absent no string is consumed and the list that follows stays aligned.
            return new PersonProfile(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Enum.valueOf(com.yandex.passport.api.PassportPersonProfile$PassportGender.class, parcel.readString()) : null, parcel.createStringArrayList());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new PersonProfile[i];
        }
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public PassportPersonProfile$PassportGender getGender() {
        return this.gender;
    }

    public List<String> getDisplayNames() {
        return this.displayNames;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Uses the same key that Companion.fromBundle reads.
        bundle.putParcelable("person-profile", this);
        return bundle;
    }


    /**
     * Builds an insertion-ordered map with the keys display_name, firstname, lastname, birthday
     * and gender, each added only for a non-null value; e.g. a profile with only firstName "x" and
     * a gender gives two entries, with firstname first. Gender is rendered with toString, and
     * displayNames is never added.
     */
    public final Map<String, String> toMap() {
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        String displayName2 = getDisplayName();
        String str = null;
        if (displayName2 != null) {
            linkedHashMap.put("display_name", displayName2);
        }
        String firstName2 = getFirstName();
        if (firstName2 != null) {
            linkedHashMap.put("firstname", firstName2);
        }
        String lastName2 = getLastName();
        if (lastName2 != null) {
            linkedHashMap.put("lastname", lastName2);
        }
        String birthday2 = getBirthday();
        if (birthday2 != null) {
            linkedHashMap.put("birthday", birthday2);
        }
        PassportPersonProfile$PassportGender gender2 = getGender();
        if (gender2 != null) {
            // str stays null when gender is null, so the gender key is skipped below.
            str = gender2.toString();
        }
        if (str != null) {
            linkedHashMap.put("gender", str);
        }
        return linkedHashMap;
    }


    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PersonProfile) {
                PersonProfile personProfile = (PersonProfile) other;
                if (!Objects.equals(getDisplayName(), personProfile.getDisplayName())) {
                    return false;
                }
                if (!Objects.equals(getFirstName(), personProfile.getFirstName())) {
                    return false;
                }
                if (!Objects.equals(getLastName(), personProfile.getLastName())) {
                    return false;
                }
                if (!Objects.equals(getBirthday(), personProfile.getBirthday())) {
                    return false;
                }
                // Objects.equals on the enum compares identity, and a null gender equals only
                // another null gender.
                if (!Objects.equals(getGender(), personProfile.getGender())) {
                    return false;
                }
                // List.equals compares element by element in order.
                if (!Objects.equals(getDisplayNames(), personProfile.getDisplayNames())) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String displayName2 = getDisplayName();
        int i = 0;
        // Uses the same 31-multiplier scheme over all six fields with nulls as 0, which keeps it
        // consistent with equals.
        int hashCode = (displayName2 != null ? displayName2.hashCode() : 0) * 31;
        String firstName2 = getFirstName();
        int hashCode2 = (hashCode + (firstName2 != null ? firstName2.hashCode() : 0)) * 31;
        String lastName2 = getLastName();
        int hashCode3 = (hashCode2 + (lastName2 != null ? lastName2.hashCode() : 0)) * 31;
        String birthday2 = getBirthday();
        int hashCode4 = (hashCode3 + (birthday2 != null ? birthday2.hashCode() : 0)) * 31;
        PassportPersonProfile$PassportGender gender2 = getGender();
        int hashCode5 = (hashCode4 + (gender2 != null ? gender2.hashCode() : 0)) * 31;
        List<String> displayNames2 = getDisplayNames();
        if (displayNames2 != null) {
            i = displayNames2.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonProfile(displayName=");
        sb.append(getDisplayName());
        sb.append(", firstName=");
        sb.append(getFirstName());
        sb.append(", lastName=");
        sb.append(getLastName());
        sb.append(", birthday=");
        sb.append(getBirthday());
        sb.append(", gender=");
        sb.append(getGender());
        sb.append(", displayNames=");
        sb.append(getDisplayNames());
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.displayName);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.birthday);
        // The 1 or 0 flag goes first so the reader knows whether a gender string follows.
        PassportPersonProfile$PassportGender passportPersonProfile$PassportGender = this.gender;
        if (passportPersonProfile$PassportGender != null) {
            parcel.writeInt(1);
            parcel.writeString(passportPersonProfile$PassportGender.name());
        } else {
            parcel.writeInt(0);
        }
        // Written last because the reader takes the list after the optional gender.
        parcel.writeStringList(this.displayNames);
    }

    public static final class Companion {
        public Companion() {
        }

        public final PersonProfile fromBundle(Bundle bundle) {
            Parcelable parcelable = bundle.getParcelable("person-profile");
            // A missing entry fails here with NullPointerException, and a value of another type
            // under the key fails the cast.
            Objects.requireNonNull(parcelable);
            return (PersonProfile) parcelable;
        }
    }
}
