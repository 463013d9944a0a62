/*
 * Holds an account's name, uid, master token, profile (user info) and stash as immutable values,
 * and derives every display and type query from the profile. Where the profile lacks a field, the
 * display name and the login fall back to the account name. Factory builds an account either from
 * freshly fetched backend data, choosing the name itself, or from the stored fields that
 * toAccountRecord writes. The parcel form is read by CREATOR and written by writeToParcel in one
 * shared field order. copy and withUserInfo return new accounts rather than changing this one.
 */
package com.yandex.passport.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.account.AccountState;

import org.json.JSONException;

/**
 * An account with a uid and a profile (user info) fetched from the backend.
 */
public final class ModernAccount implements MasterAccount {

    public static final Factory factory = new Factory();

    /**
     * Reads the fields in the exact order writeToParcel writes them: name, uid, master token
     * string, user info, stash. Changing one side without the other misreads every later field.
     */
    public static final Parcelable.Creator<ModernAccount> CREATOR = new Parcelable.Creator<ModernAccount>() {
        @Override
        public ModernAccount createFromParcel(Parcel in) {
            String name = in.readString();
            Uid uid = (Uid) Uid.CREATOR.createFromParcel(in);
            // The master token travels as its plain string value and is rebuilt here through
            // MasterToken.Factory.from.
            MasterToken masterToken = MasterToken.Factory.from(in.readString());
            UserInfo userInfo = (UserInfo) UserInfo.CREATOR.createFromParcel(in);
            Stash stash = Stash.CREATOR.createFromParcel(in);
            return new ModernAccount(name, uid, masterToken, userInfo, stash);
        }

        @Override
        public ModernAccount[] newArray(int size) {
            return new ModernAccount[size];
        }
    };

    @NonNull
    private final String name;
    @NonNull
    private final Uid uid;
    @NonNull
    private final MasterToken masterToken;
    @NonNull
    private final UserInfo userInfo;
    @NonNull
    private final Stash stash;

    public ModernAccount(@NonNull String name, @NonNull Uid uid, @NonNull MasterToken masterToken,
                         @NonNull UserInfo userInfo, @NonNull Stash stash) {
        this.name = name;
        this.uid = uid;
        this.masterToken = masterToken;
        this.userInfo = userInfo;
        this.stash = stash;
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
        // A new Account is built on each call from the name and the library's account type, so two
        // accounts with equal names give equal system accounts.
        return new Account(name, AccountConstants.AccountTypes.ACCOUNT_TYPE);
    }

    @NonNull
    @Override
    public MasterToken getMasterToken() {
        return masterToken;
    }

    /**
     * Returns the same token as getMasterToken.
     */
    @NonNull
    public MasterToken getToken() {
        return masterToken;
    }

    @NonNull
    @Override
    public Stash getStash() {
        return stash;
    }

    @NonNull
    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The linkage of this account with others; none is kept in the store.
     */
    @NonNull
    public Linkage getLinkage() {
        return Linkage.createEmpty();
    }

    public int getPrimaryAliasType() {
        return userInfo.primaryAliasType;
    }

    /**
     * Account type, alias type and primary alias type are all the profile's primary alias type, so
     * a lite profile gives 5 from each.
     */
    @Override
    public int getAccountType() {
        return userInfo.primaryAliasType;
    }

    @Override
    public int getAliasType() {
        return userInfo.primaryAliasType;
    }

    @NonNull
    @Override
    public String getPrimaryDisplayName() {
        // A profile with no display name shows the account name instead.
        return userInfo.displayName != null ? userInfo.displayName : name;
    }

    /**
     * The login under the display name, when it says something the display name does not.
     */
    @Nullable
    @Override
    public String getSecondaryDisplayName() {
        String login = userInfo.normalizedDisplayLogin;
        // With login "user1" and display name "user1" this gives null, with display name "User
        // One" it gives "user1", and an empty or null login gives null.
        return TextUtils.isEmpty(login) || TextUtils.equals(login, userInfo.displayName) ? null : login;
    }

    @Nullable
    @Override
    public String getAvatarUrl() {
        return userInfo.avatarUrl;
    }

    @Override
    public boolean isAvatarEmpty() {
        return userInfo.isAvatarEmpty;
    }

    @Override
    public boolean hasPlus() {
        return userInfo.hasPlus;
    }

    @Nullable
    @Override
    public String getSocialProviderCode() {
        return userInfo.socialProviderCode;
    }

    @Nullable
    @Override
    public PassportSocialConfiguration getSocialConfiguration() {
        String code = userInfo.socialProviderCode;
        // A null provider code gives null without calling fromCode.
        return code == null ? null : SocialConfiguration.Companion.fromCode(code);
    }

    /**
     * Phonish accounts are named by their phone number.
     */
    @Nullable
    @Override
    public String getNormalizedPhone() {
        // Only alias type 10 returns the display login; any other type gives null, even if its
        // display login looks like a phone number.
        return userInfo.primaryAliasType == ALIAS_PHONISH ? userInfo.displayLogin : null;
    }

    @NonNull
    @Override
    public String getLogin() {
        // Falls back to the account name when the profile has no display login.
        return userInfo.displayLogin != null ? userInfo.displayLogin : name;
    }

    @Override
    public boolean isLite() {
        return userInfo.primaryAliasType == ALIAS_LITE;
    }

    @Override
    public boolean isMailish() {
        return userInfo.primaryAliasType == ALIAS_MAILISH;
    }

    @NonNull
    public AccountUpdateBuilder newUpdateBuilder() {
        return new AccountUpdateBuilder(this);
    }

    @NonNull
    public ModernAccount copy(@NonNull String name, @NonNull Stash stash) {
        return new ModernAccount(name, uid, masterToken, userInfo, stash);
    }

    @NonNull
    public ModernAccount withUserInfo(@NonNull UserInfo userInfo) {
        return new ModernAccount(name, uid, masterToken, userInfo, stash);
    }

    @NonNull
    @Override
    public AccountRecord toAccountRecord() {
        // Writes the master token value, the serialized uid, the raw profile body, the profile's
        // storage string and the stash JSON, and leaves the last three fields null. Factory.from
        // takes the same fields back in the same order.
        return new AccountRecord(name, masterToken.getValue(), uid.toSerialized(), userInfo.body,
                userInfo.toStorageString(), stash.toJson(), null, null, null);
    }

    @NonNull
    @Override
    public AccountState toAccountState() {
        // Display values are computed now through the getters, so the state shows the same
        // fallbacks, such as the name standing in for a missing display name.
        return new AccountState(uid, getPrimaryDisplayName(), getSecondaryDisplayName(), getAvatarUrl(),
                isAvatarEmpty(), hasPlus(), getAccountType(), getAccount());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Field order here must match createFromParcel.
        dest.writeString(name);
        uid.writeToParcel(dest, flags);
        dest.writeString(masterToken.getValue());
        userInfo.writeToParcel(dest, flags);
        stash.writeToParcel(dest, flags);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModernAccount)) {
            return false;
        }
        ModernAccount that = (ModernAccount) o;
        // All five fields must match, so the same uid with a refreshed token or profile is a
        // different account.
        return name.equals(that.name) && uid.equals(that.uid) && masterToken.equals(that.masterToken)
                && userInfo.equals(that.userInfo) && stash.equals(that.stash);
    }

    @Override
    public int hashCode() {
        // Hashes only the name, uid and profile. All three are among the fields equals compares,
        // so equal accounts still get equal hashes.
        return (name.hashCode() * 31 + uid.hashCode()) * 31 + userInfo.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "ModernAccount(name=" + name + ", uid=" + uid + ", masterToken=" + masterToken + ")";
    }

    /**
     * The constructor is package-private, so code outside the package reaches the factory through
     * ModernAccount.factory.
     */
    public static final class Factory {
        Factory() {
        }

        /**
         * A new account of the environment: named by its login, or by its uid when it has none.
         */
        @NonNull
        public ModernAccount create(@NonNull Environment environment, @NonNull MasterToken masterToken,
                                    @NonNull UserInfo userInfo, @NonNull Stash stash, @Nullable String legacyExtraData) {
            // The uid pairs the environment with the profile's numeric uid.
            Uid uid = Uid.factory.create(environment, userInfo.uid);
            // Prefers the normalized login, then the display login, then the uid. Both logins
            // empty with uid 123 gives the name "123".
            String name = !TextUtils.isEmpty(userInfo.normalizedDisplayLogin) ? userInfo.normalizedDisplayLogin
                    : !TextUtils.isEmpty(userInfo.displayLogin) ? userInfo.displayLogin
                    : String.valueOf(userInfo.uid);
            return new ModernAccount(name, uid, masterToken, userInfo, stash);
        }

        /**
         * The password is not kept with the account.
         */
        @NonNull
        public ModernAccount create(@NonNull Environment environment, @NonNull MasterToken masterToken,
                                    @NonNull UserInfo userInfo, @Nullable String password) {
            // Delegates with an empty stash and no legacy extra data.
            return create(environment, masterToken, userInfo, Stash.factory.empty(), null);
        }

        /**
         * Builds the account from its stored fields; null when the uid or the profile can't be read.
         */
        @Nullable
        public ModernAccount from(@NonNull String name, @Nullable String masterTokenValue, @NonNull String uidString,
                                  @NonNull String userInfoBody, @Nullable String userInfoMeta,
                                  @Nullable String stashBody, @Nullable String legacyExtraDataBody) {
            // A uid string that can't be read stops here with null, before the profile is parsed.
            Uid uid = Uid.factory.fromSerialized(uidString);
            if (uid == null) {
                return null;
            }
            try {
                // The body and its meta are parsed together. A JSON error here or in the stash
                // below lands in the catch.
                UserInfo userInfo = UserInfo.parser.parseWithETag(userInfoBody, userInfoMeta);
                // A record with no stash body gets an empty stash instead of failing.
                Stash stash = stashBody != null ? Stash.factory.fromJson(stashBody) : Stash.factory.empty();
                // A null token value is passed to MasterToken.Factory.from as it is.
                return new ModernAccount(name, uid, MasterToken.Factory.from(masterTokenValue), userInfo, stash);
            } catch (JSONException e) {
                // The failure is logged with the account's name and null is returned, so the
                // caller can go on without this account.
                Logger.error("Failed to read account " + name, e);
                return null;
            }
        }
    }
}
