package com.yandex.passport.account;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.account.AccountState;
import com.yandex.passport.support.misc.ClassLoaderHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * An account of the library's store: a uid with its master token and profile. Account types are
 * the profile's primary alias types (1 portal, 5 lite, 6 social, 7 pdd, 10 phonish, 12 mailish).
 */
public interface MasterAccount extends Parcelable {

    /**
     * Values of the profile's primaryAliasType; the isLite, isPhonish and isMailish checks compare
     * against them.
     */
    int ALIAS_PORTAL = 1;
    int ALIAS_LITE = 5;
    int ALIAS_SOCIAL = 6;
    int ALIAS_PDD = 7;
    int ALIAS_PHONISH = 10;
    int ALIAS_MAILISH = 12;

    @NonNull
    Uid getUid();

    /**
     * The name of the account in the system account store.
     */
    @NonNull
    String getAccountName();

    @NonNull
    Account getAccount();

    @NonNull
    MasterToken getMasterToken();

    @NonNull
    Stash getStash();

    int getAccountType();

    int getAliasType();

    @NonNull
    String getPrimaryDisplayName();

    @Nullable
    String getSecondaryDisplayName();

    @Nullable
    String getAvatarUrl();

    boolean isAvatarEmpty();

    boolean hasPlus();

    @Nullable
    String getSocialProviderCode();

    @Nullable
    PassportSocialConfiguration getSocialConfiguration();

    @Nullable
    String getNormalizedPhone();

    @NonNull
    String getLogin();

    boolean isLite();

    /**
     * Reads the alias from the profile directly rather than through getAliasType.
     */
    default boolean isPhonish() {
        return getUserInfo().primaryAliasType == ALIAS_PHONISH;
    }

    /** An account of a social network, which carries the network's code. */
    default boolean isSocial() {
        // Any account whose profile carries a provider code counts as social, whatever its alias
        // type.
        return getSocialProviderCode() != null;
    }

    boolean isMailish();

    @NonNull
    UserInfo getUserInfo();

    @NonNull
    AccountRecord toAccountRecord();

    @NonNull
    AccountState toAccountState();

    /**
     * One account in a bundle, under "passport-master-account".
     */
    final class Companion {
        public static final String KEY = "passport-master-account";

        private Companion() {
        }

        @NonNull
        public static Bundle toBundle(@NonNull MasterAccount account) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY, account);
            return bundle;
        }

        /**
         * Throws IllegalStateException when the bundle holds no account.
         */
        @NonNull
        public static MasterAccount fromBundle(@NonNull Bundle bundle) {
            // The bundle needs the library's class loader to rebuild the parcelled account
            // classes.
            bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
            MasterAccount account = bundle.getParcelable(KEY);
            if (account == null) {
                // A missing key and a value that is not a MasterAccount both end here.
                throw new IllegalStateException("Bundle has no " + MasterAccount.class.getSimpleName());
            }
            return account;
        }
    }

    /**
     * A list of accounts in a bundle, under "master-accounts".
     */
    final class MasterAccountBundles {
        public static final String KEY = "master-accounts";

        private MasterAccountBundles() {
        }

        @NonNull
        public static Bundle toBundle(@NonNull List<? extends MasterAccount> accounts) {
            Bundle bundle = new Bundle();
            // The list is copied because the bundle takes only an ArrayList of Parcelable.
            bundle.putParcelableArrayList(KEY, new ArrayList<Parcelable>(accounts));
            return bundle;
        }

        /**
         * A bundle without the list gives an empty list.
         */
        @NonNull
        public static List<MasterAccount> fromBundle(@Nullable Bundle bundle) {
            // A fresh list is returned even for a null bundle, so callers never get null.
            List<MasterAccount> result = new ArrayList<>();
            if (bundle != null) {
                bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
                ArrayList<Parcelable> list = bundle.getParcelableArrayList(KEY);
                if (list != null) {
                    for (Parcelable item : list) {
                        // An element that is not a MasterAccount fails here with
                        // ClassCastException.
                        result.add((MasterAccount) item);
                    }
                }
            }
            return result;
        }
    }
}
