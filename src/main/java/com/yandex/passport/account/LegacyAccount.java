/*
 * Represents an account kept in an older storage format as a MasterAccount: a name, a master token
 * and a JSON extra-data body from which the uid, display name, avatar and pin codes are read. Most
 * profile queries answer fixed values (portal alias, no plus, no social or phone data), and
 * getUserInfo builds a profile from what the extra data holds. toModernAccount turns it into a
 * ModernAccount once a UserInfo is at hand. Parcelling writes only the five raw strings, and the
 * Factory parses the extra data again on the way back, so the uid is derived again rather than
 * stored.
 */
package com.yandex.passport.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.account.AccountState;

/**
 * An account stored by an older version: a master token with legacy extra data and no profile.
 * It becomes a {@link ModernAccount} once its profile is fetched.
 */
public final class LegacyAccount implements MasterAccount {

    public static final Factory factory = new Factory();

    public static final Parcelable.Creator<LegacyAccount> CREATOR = new Parcelable.Creator<LegacyAccount>() {
        @Override
        public LegacyAccount createFromParcel(Parcel in) {
            // Goes through the factory, which returns null when the parsed extra data has no
            // positive uid; the five reads follow the order of writeToParcel.
            return factory.from(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public LegacyAccount[] newArray(int size) {
            return new LegacyAccount[size];
        }
    };

    @NonNull
    private final String name;
    @NonNull
    private final Uid uid;
    @NonNull
    private final MasterToken masterToken;
    @NonNull
    private final LegacyExtraData extraData;
    /**
     * The raw JSON is kept beside the parsed extraData so toAccountRecord and writeToParcel can
     * hand it back unchanged.
     */
    @Nullable
    private final String extraDataBody;
    @Nullable
    private final String legacyAccountType;
    @Nullable
    private final String legacyAffinity;

    private LegacyAccount(@NonNull String name, @NonNull Uid uid, @NonNull MasterToken masterToken,
                          @NonNull LegacyExtraData extraData, @Nullable String extraDataBody,
                          @Nullable String legacyAccountType, @Nullable String legacyAffinity) {
        this.name = name;
        this.uid = uid;
        this.masterToken = masterToken;
        this.extraData = extraData;
        this.extraDataBody = extraDataBody;
        this.legacyAccountType = legacyAccountType;
        this.legacyAffinity = legacyAffinity;
    }

    @NonNull
    @Override
    public Uid getUid() {
        return uid;
    }

    @NonNull
    @Override
    public String getAccountName() {
        return name;
    }

    @NonNull
    @Override
    public Account getAccount() {
        // A new Account is built on each call from the name and the fixed account type.
        return new Account(name, AccountConstants.AccountTypes.ACCOUNT_TYPE);
    }

    @NonNull
    @Override
    public MasterToken getMasterToken() {
        return masterToken;
    }

    @NonNull
    public MasterToken getToken() {
        return masterToken;
    }

    @NonNull
    @Override
    public Stash getStash() {
        // The stash is built from the pin codes in the extra data on each call.
        return Stash.factory.fromPinCodeHolder(extraData);
    }

    /**
     * Legacy accounts count as portal accounts.
     */
    @Override
    public int getAccountType() {
        return ALIAS_PORTAL;
    }

    @Override
    public int getAliasType() {
        return ALIAS_PORTAL;
    }

    @NonNull
    @Override
    public String getPrimaryDisplayName() {
        // With a display name, it shows first and the account name second; without one, the
        // account name shows first and the secondary name is null.
        return extraData.displayName != null ? extraData.displayName : name;
    }

    @Nullable
    @Override
    public String getSecondaryDisplayName() {
        return extraData.displayName != null ? name : null;
    }

    @Nullable
    @Override
    public String getAvatarUrl() {
        return extraData.avatarUrl;
    }

    @Override
    public boolean isAvatarEmpty() {
        return extraData.isAvatarEmpty;
    }

    @Override
    public boolean hasPlus() {
        return false;
    }

    @Nullable
    @Override
    public String getSocialProviderCode() {
        return null;
    }

    @Nullable
    @Override
    public PassportSocialConfiguration getSocialConfiguration() {
        return null;
    }

    @Nullable
    @Override
    public String getNormalizedPhone() {
        return null;
    }

    @NonNull
    @Override
    public String getLogin() {
        return name;
    }

    @Override
    public boolean isLite() {
        return false;
    }

    @Override
    public boolean isMailish() {
        return false;
    }

    /**
     * A profile made of what the legacy data knows.
     */
    @NonNull
    @Override
    public UserInfo getUserInfo() {
        // Fields the legacy data cannot supply are passed as null, 0 or false; only the uid value,
        // the primary display name, the account name and the avatar data are filled in.
        return new UserInfo(null, null, 0, uid.getValue(), getPrimaryDisplayName(), name, ALIAS_PORTAL, null,
                extraData.avatarUrl, extraData.isAvatarEmpty, null, false, null, false, false, false,
                null, null, null, 0, name, null);
    }

    @NonNull
    public AccountUpdateBuilder newUpdateBuilder() {
        return new AccountUpdateBuilder(this);
    }

    @NonNull
    public ModernAccount toModernAccount(@NonNull UserInfo userInfo) {
        // The name, uid and master token carry over, and the pin-code stash is rebuilt from the
        // extra data.
        return new ModernAccount(name, uid, masterToken, userInfo, getStash());
    }

    @NonNull
    @Override
    public AccountRecord toAccountRecord() {
        // Only the name, the token value and the three legacy strings are stored; the other slots
        // are left null.
        return new AccountRecord(name, masterToken.getValue(), null, null, null, null,
                legacyAccountType, legacyAffinity, extraDataBody);
    }

    @NonNull
    @Override
    public AccountState toAccountState() {
        return new AccountState(uid, getPrimaryDisplayName(), getSecondaryDisplayName(), getAvatarUrl(),
                isAvatarEmpty(), false, getAccountType(), getAccount());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        // Writes the token's raw value and no uid: the uid is recovered from extraDataBody when
        // the parcel is read back.
        dest.writeString(masterToken.getValue());
        dest.writeString(extraDataBody);
        dest.writeString(legacyAccountType);
        dest.writeString(legacyAffinity);
    }

    @NonNull
    @Override
    public String toString() {
        return "LegacyAccount(name=" + name + ", uid=" + uid + ", masterToken=" + masterToken + ")";
    }

    public static final class Factory {
        Factory() {
        }

        /**
         * Null when the legacy data holds no uid.
         */
        @Nullable
        public LegacyAccount from(@NonNull String name, @Nullable String masterTokenValue, @Nullable String extraDataBody,
                                  @Nullable String legacyAccountType, @Nullable String legacyAffinity) {
            LegacyExtraData extraData = LegacyExtraData.factory.parse(extraDataBody);
            // A missing, zero or negative uid rejects the account; for example, a body of {}
            // parses to a null uidValue, and unreadable JSON does the same, so both give null.
            if (extraData.uidValue == null || extraData.uidValue <= 0) {
                return null;
            }
            Uid uid = Uid.factory.fromUidValue(extraData.uidValue);
            return new LegacyAccount(name, uid, MasterToken.Factory.from(masterTokenValue), extraData, extraDataBody,
                    legacyAccountType, legacyAffinity);
        }
    }
}
