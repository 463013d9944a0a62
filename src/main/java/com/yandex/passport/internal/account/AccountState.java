/*
 * Holds the public description of one account and moves it between processes as a Parcelable.
 * toBundle puts it into a Bundle under KEY, and fromBundle reads it back after setting the
 * library's class loader. The parcel layout is fixed by writeToParcel and CREATOR, which read and
 * write the fields in the same order. Equality and hashing look only at the uid and the primary
 * display name.
 */
package com.yandex.passport.internal.account;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Uid;
import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.support.misc.ClassLoaderHolder;

/**
 * What the public API tells about an account; it crosses from the library's process in a bundle
 * under "passport-account".
 */
public final class AccountState implements PassportAccount, Parcelable {

    public static final String KEY = "passport-account";

    /**
     * The key of an account name in a request bundle.
     */
    public static final String KEY_ACCOUNT_NAME = "account-name";

    public static final Parcelable.Creator<AccountState> CREATOR = new Parcelable.Creator<AccountState>() {
        @Override
        public AccountState createFromParcel(Parcel in) {
            // Reads in exactly writeToParcel's order: uid, the three strings, two booleans stored
            // as ints, the account type, then the Android Account; reordering either side garbles
            // every later field.
            return new AccountState((Uid) Uid.CREATOR.createFromParcel(in), in.readString(), in.readString(),
                    in.readString(), in.readInt() != 0, in.readInt() != 0, in.readInt(),
                    (Account) in.readParcelable(Account.class.getClassLoader()));
        }

        @Override
        public AccountState[] newArray(int size) {
            return new AccountState[size];
        }
    };

    @NonNull
    private final Uid uid;
    @NonNull
    private final String primaryDisplayName;
    @Nullable
    private final String secondaryDisplayName;
    @Nullable
    private final String avatarUrl;
    private final boolean isAvatarEmpty;
    private final boolean hasPlus;
    private final int accountType;
    @NonNull
    private final Account account;

    public AccountState(@NonNull Uid uid, @NonNull String primaryDisplayName, @Nullable String secondaryDisplayName,
                        @Nullable String avatarUrl, boolean isAvatarEmpty, boolean hasPlus, int accountType,
                        @NonNull Account account) {
        this.uid = uid;
        this.primaryDisplayName = primaryDisplayName;
        this.secondaryDisplayName = secondaryDisplayName;
        this.avatarUrl = avatarUrl;
        this.isAvatarEmpty = isAvatarEmpty;
        this.hasPlus = hasPlus;
        this.accountType = accountType;
        this.account = account;
    }

    @NonNull
    @Override
    public Uid getUid() {
        return uid;
    }

    @NonNull
    @Override
    public String getPrimaryDisplayName() {
        return primaryDisplayName;
    }

    @Nullable
    @Override
    public String getSecondaryDisplayName() {
        return secondaryDisplayName;
    }

    @Nullable
    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isAvatarEmpty() {
        return isAvatarEmpty;
    }

    public boolean hasPlus() {
        return hasPlus;
    }

    public int getAccountType() {
        return accountType;
    }

    @NonNull
    public Account getAndroidAccount() {
        return account;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY, this);
        return bundle;
    }

    /**
     * Throws IllegalStateException when the bundle holds no account.
     */
    @NonNull
    public static AccountState fromBundle(@NonNull Bundle bundle) {
        // The class loader is set before getParcelable so that the bundle, once unparcelled in
        // this process, can find AccountState's class.
        bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
        AccountState state = bundle.getParcelable(KEY);
        // A missing entry comes back as null here and becomes an IllegalStateException instead of
        // a null result.
        if (state == null) {
            throw new IllegalStateException("Bundle has no " + AccountState.class.getSimpleName());
        }
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Uid writes itself first, matching the Uid.CREATOR read at the start of CREATOR.
        uid.writeToParcel(dest, flags);
        dest.writeString(primaryDisplayName);
        dest.writeString(secondaryDisplayName);
        dest.writeString(avatarUrl);
        // Booleans are written as 1 or 0, and CREATOR reads any nonzero int as true.
        dest.writeInt(isAvatarEmpty ? 1 : 0);
        dest.writeInt(hasPlus ? 1 : 0);
        dest.writeInt(accountType);
        // Written with the same flags; CREATOR reads it back using Account's own class loader.
        dest.writeParcelable(account, flags);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Two states with the same uid and primary name are equal even if their avatar, Plus flag
        // or account type differ.
        return this == o || o instanceof AccountState && uid.equals(((AccountState) o).uid)
                && primaryDisplayName.equals(((AccountState) o).primaryDisplayName);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal states hash alike; for example, a uid hash
        // of 2 and a name hash of 5 give 2*31+5 = 67.
        return uid.hashCode() * 31 + primaryDisplayName.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the uid and the primary name and leaves out the other fields.
        return "AccountState(uid=" + uid + ", primaryDisplayName=" + primaryDisplayName + ")";
    }
}
