/*
 * Persists a Linkage by serializing it to a string and writing it into the account's user data
 * through AccountStorage.
 */
package com.yandex.passport.linkage;

import androidx.annotation.NonNull;

import com.yandex.passport.account.ModernAccount;

public class LinkageStorage {
    @NonNull
    public final com.yandex.passport.accounts.update.AccountStorage accountStorage;

    public LinkageStorage(@NonNull com.yandex.passport.accounts.update.AccountStorage accountStorage) {
        this.accountStorage = accountStorage;
    }

    public void updateLinkage(@NonNull ModernAccount modernAccount, @NonNull com.yandex.passport.account.Linkage linkage) {
        com.yandex.passport.account.Logger.debug("updateLinkage: linkage=" + linkage + " modernAccount=" + modernAccount);
        String s = linkage.serialize();
        com.yandex.passport.account.Logger.debug("updateLinkage: serializedLinkage=" + s);
        // Stored under the key "passport_linkage", which any reader of this linkage must use as
        // well.
        accountStorage.updateUserData(modernAccount, "passport_linkage", s);
        com.yandex.passport.account.Logger.debug("updateLinkage: refreshed");
    }
}
