/*
 * Holds one stored account as nine raw string columns and turns it into a modern account, a legacy
 * account or an Android Account. toRecord picks the account kind from which columns are set.
 * equals and hashCode compare all nine columns. The Parcelable pair writes and reads those columns
 * in one fixed order that matches the constructor's parameter order.
 */
package com.yandex.passport.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AccountRecord implements Parcelable {

    /**
     * Raw Creator type; the instances it builds come from AccountRowCreator, which rebuilds a
     * record from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new AccountRowCreator();

    @NonNull
    public final String name;

    /**
     * Every column but name may be null, and which of them are set decides the account kind
     * toRecord returns.
     */
    @Nullable
    public final String masterTokenValue;
    @Nullable
    public final String uidString;
    @Nullable
    public final String userInfoBody;
    @Nullable
    public final String userInfoMeta;
    @Nullable
    public final String stashBody;
    @Nullable
    public final String legacyAccountType;
    @Nullable
    public final String legacyAffinity;
    @Nullable
    public final String legacyExtraDataBody;

    public AccountRecord(
            @NonNull String name,
            @Nullable String masterTokenValue,
            @Nullable String uid,
            @Nullable String userInfoBody,
            @Nullable String userInfoMeta,
            @Nullable String stash,
            @Nullable String accountType,
            @Nullable String affinity,
            @Nullable String extraData
    ) {
        this.name = name;
        this.masterTokenValue = masterTokenValue;
        this.uidString = uid;
        this.userInfoBody = userInfoBody;
        this.userInfoMeta = userInfoMeta;
        this.stashBody = stash;
        this.legacyAccountType = accountType;
        this.legacyAffinity = affinity;
        this.legacyExtraDataBody = extraData;
    }

    @NonNull
    public final Account toAndroidAccount() {
        // The Android account type comes from a constant, not from legacyAccountType, so two
        // records with the same name map to the same Android account.
        return new Account(name, AccountConstants.AccountTypes.accountType);
    }

    /**
     * Returns a modern account when uidString and userInfoBody are both set, otherwise a legacy
     * one when legacyExtraDataBody is set, otherwise null, so callers must handle null. On the
     * modern path legacyExtraDataBody is still passed along, while legacyAccountType and
     * legacyAffinity are dropped.
     */
    public final MasterAccount toRecord() {
        if (this.uidString != null && this.userInfoBody != null) {
            return ModernAccount.factory.from(this.name, this.masterTokenValue, this.uidString, this.userInfoBody, this.userInfoMeta, this.stashBody,
                    this.legacyExtraDataBody);
        }
        if (this.legacyExtraDataBody != null) {
            return LegacyAccount.factory.from(this.name, this.masterTokenValue, this.legacyExtraDataBody,
                    this.legacyAccountType, this.legacyAffinity);
        }
        return null;
    }

    @Override
    public String toString() {
        // Only the master token goes through SecretMasker.mask before printing; every other column
        // is printed as is.
        return ("AccountRow(" + "name='" + this.name + "', ") + "masterTokenValue=" + com.yandex.passport.account.misc.SecretMasker.mask(this.masterTokenValue) + ", uidString=" + this.uidString + ", userInfoBody=" + this.userInfoBody + ", userInfoMeta=" + this.userInfoMeta + ", stashBody=" + this.stashBody + ", legacyAccountType=" + this.legacyAccountType + ", legacyAffinity=" + this.legacyAffinity + ", legacyExtraDataBody=" + this.legacyExtraDataBody + ")";
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (other != null && AccountRecord.class == other.getClass()) {
            AccountRecord that = (AccountRecord) other;
            // All nine columns take part, so a change in any one of them, even the token alone,
            // makes AccountRowsDiff count the row as updated.
            return Intrinsics.areEqual(name, that.name) && Intrinsics.areEqual(masterTokenValue, that.masterTokenValue) && Intrinsics.areEqual(uidString, that.uidString) && Intrinsics.areEqual(userInfoBody, that.userInfoBody) && Intrinsics.areEqual(userInfoMeta, that.userInfoMeta) && Intrinsics.areEqual(stashBody, that.stashBody) && Intrinsics.areEqual(legacyAccountType, that.legacyAccountType) && Intrinsics.areEqual(legacyAffinity, that.legacyAffinity) && Intrinsics.areEqual(legacyExtraDataBody, that.legacyExtraDataBody);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the same nine columns in the same order as equals with the usual multiply-by-31
        // scheme, and a null column counts as zero.
        int result = this.name != null ? this.name.hashCode() : 0;
        result = 31 * result + (this.masterTokenValue != null ? this.masterTokenValue.hashCode() : 0);
        result = 31 * result + (this.uidString != null ? this.uidString.hashCode() : 0);
        result = 31 * result + (this.userInfoBody != null ? this.userInfoBody.hashCode() : 0);
        result = 31 * result + (this.userInfoMeta != null ? this.userInfoMeta.hashCode() : 0);
        result = 31 * result + (this.stashBody != null ? this.stashBody.hashCode() : 0);
        result = 31 * result + (this.legacyAccountType != null ? this.legacyAccountType.hashCode() : 0);
        result = 31 * result + (this.legacyAffinity != null ? this.legacyAffinity.hashCode() : 0);
        result = 31 * result + (this.legacyExtraDataBody != null ? this.legacyExtraDataBody.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The write order must match the read order in createFromParcel. Adding a column means
        // changing both in step; otherwise later fields are read into the wrong slots.
        parcel.writeString(this.name);
        parcel.writeString(this.masterTokenValue);
        parcel.writeString(this.uidString);
        parcel.writeString(this.userInfoBody);
        parcel.writeString(this.userInfoMeta);
        parcel.writeString(this.stashBody);
        parcel.writeString(this.legacyAccountType);
        parcel.writeString(this.legacyAffinity);
        parcel.writeString(this.legacyExtraDataBody);
    }

    public static final class AccountRowCreator implements Parcelable.Creator<AccountRecord> {
        @Override
        public final AccountRecord createFromParcel(@NonNull Parcel in) {
            // Each readString returns the next value in the order writeToParcel wrote it, and that
            // order matches the constructor's parameter order.
            return new AccountRecord(
                    in.readString(),  // name
                    in.readString(),  // masterTokenValue
                    in.readString(),  // uidString
                    in.readString(),  // userInfoBody
                    in.readString(),  // userInfoMeta
                    in.readString(),  // stashBody
                    in.readString(),  // legacyAccountType
                    in.readString(),  // legacyAffinity
                    in.readString()   // legacyExtraDataBody
            );
        }

        @Override
        public final AccountRecord[] newArray(int size) {
            return new AccountRecord[size];
        }
    }
}
