/*
 * Finds, for a given uid, a paired account that its linkage currently allows access to. It reads
 * the account list from AccountsProvider, collects the pairs for the matching ModernAccount, and
 * checks each pair's linkage against the time from the injected Clock.
 */
package com.yandex.passport.linkage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LinkagePair;
import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;

import java.util.List;

public class LinkedAccountFinder {

    @NonNull
    public final com.yandex.passport.accounts.update.AccountsProvider accountsProvider;

    /**
     * Supplies the current time in seconds for the access check.
     */
    @NonNull
    public final com.yandex.passport.account.Clock linkageSettings;

    public LinkedAccountFinder(@NonNull com.yandex.passport.accounts.update.AccountsProvider accountsProvider,
                               @NonNull com.yandex.passport.account.Clock linkageSettings) {
        this.accountsProvider = accountsProvider;
        this.linkageSettings = linkageSettings;
    }

    /**
     * @return linked account, or null if it can't be found
     * @throws PassportAccountNotFoundException if there is no account with the given uid
     */
    @Nullable
    public ModernAccount findLinkedAccount(@NonNull Uid uid)
        throws PassportAccountNotFoundException {

        AccountList accountList = accountsProvider.getAccounts();

        MasterAccount target = accountList.findUserByUid(uid);
        // An unknown uid is an error, while a known account that is not a ModernAccount simply has
        // no linked account and yields null.
        if (target == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        if (!(target instanceof ModernAccount)) {
            return null;
        }

        List<LinkagePair> linkagePairs = accountList.getLinkedPairs((ModernAccount) target);

        if (linkagePairs.size() == 0) {
            // no linked accounts
            return null;
        }

        // Pairs are tried in list order: the second member's linkage is checked for the third
        // member's uid, and the first match returns the pair's first member.
        for (LinkagePair linkagePair : linkagePairs) {
            if (linkagePair.second.getLinkage().isAccessible(
                linkagePair.third.getUid(),
                linkageSettings.currentTimeSeconds())
                ) {
                return linkagePair.first;
            }
        }
        // Reached when no pair is accessible at the current time.
        return null;
    }
}
