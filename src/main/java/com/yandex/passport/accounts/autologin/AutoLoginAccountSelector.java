/*
 * Picks an account for automatic sign-in and records when auto-login should stay off.
 * selectAccount first requires the mode's account count (exactly one, or any number), then, for
 * the many-accounts case, orders candidates through filterAndSortAccounts and a hasPlus-first
 * partition. It tries each candidate in that order and returns the first one that passes two
 * checks: its per-uid disabled flag in PreferencesHelper is off, and tryAuthorize gets a token
 * request through without failing. updateAccountsState writes the same flags in the other
 * direction, disabling each given uid and the global switch.
 */
package com.yandex.passport.accounts.autologin;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AuthRequest;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.api.PassportAutoLoginMode;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public final class AutoLoginAccountSelector {

    /**
     * Used only for its getOrFetchToken call in tryAuthorize; the token it returns is ignored.
     */
    public final AccountsRemover clientTokenGettingInteractor;
    public final PreferencesHelper preferencesHelper;
    public final AccountsProperties properties;

    public AutoLoginAccountSelector(AccountsRemover clientTokenGettingInteractor, PreferencesHelper preferencesHelper, AccountsProperties properties) {
        this.clientTokenGettingInteractor = clientTokenGettingInteractor;
        this.preferencesHelper = preferencesHelper;
        this.properties = properties;
    }

    @WorkerThread
    @Nullable
    public final MasterAccount selectAccount(@NonNull PassportAutoLoginMode mode, @NonNull List<? extends MasterAccount> masterAccounts) {
        // Both modes return null, not an exception, when no account qualifies; an unexpected enum
        // value throws IllegalStateException instead.
        switch (mode) {
            case EXACTLY_ONE_ACCOUNT: {
                // An empty list or two or more accounts both return null without trying anyone.
                if (masterAccounts.size() != 1) {
                    return null;
                }
                MasterAccount masterAccount = masterAccounts.get(0);
                return ((!isAccountDisabled(masterAccount)) && tryAuthorize(masterAccount)) ? masterAccount : null;
            }
            case ONE_OR_MORE_ACCOUNT: {
                // The type-based order from filterAndSortAccounts is kept inside each hasPlus
                // group, because the partition below adds accounts in list order.
                List<MasterAccount> accountList = filterAndSortAccounts(masterAccounts);
                List<MasterAccount> accountsHavePlus = new ArrayList<>();
                List<MasterAccount> accountsNoPlus = new ArrayList<>();
                for (MasterAccount masterAccount : accountList) {
                    if (masterAccount.hasPlus()) {
                        accountsHavePlus.add(masterAccount);
                        continue;
                    }
                    accountsNoPlus.add(masterAccount);
                }
                Pair<List<MasterAccount>, List<MasterAccount>> partitionedAccounts = new Pair<>(accountsHavePlus, accountsNoPlus);
                // Result is every hasPlus account followed by every other one. Example: sorted [A
                // (type 1, no plus), B (type 7, plus)] becomes [B, A], so B is tried first.
                List<MasterAccount> sortedAccountList = CollectionsKt.plus(partitionedAccounts.getFirst(), partitionedAccounts.getSecond());
                for (MasterAccount masterAccount : sortedAccountList) {
                    // Stops at the first success, so tryAuthorize runs for later accounts only
                    // after every earlier one failed or was disabled.
                    if ((!isAccountDisabled(masterAccount)) && tryAuthorize(masterAccount)) {
                        return masterAccount;
                    }
                }
                return null;
            }
            default: {
                throw new IllegalStateException("Unknown PassportAutoLoginMode");
            }
        }
    }

    @VisibleForTesting
    public final List<MasterAccount> filterAndSortAccounts(@NonNull List<? extends MasterAccount> masterAccounts) {
        List<MasterAccount> yandexAccounts = new ArrayList<>();
        List<MasterAccount> historyAccounts = new ArrayList<>();
        List<MasterAccount> neophonishAccounts = new ArrayList<>();
        List<MasterAccount> neoTeamAccounts = new ArrayList<>();
        List<MasterAccount> socialTablesAccounts = new ArrayList<>();

        for (MasterAccount masterAccount : masterAccounts) {
            int type = masterAccount.getAccountType();
            if (type == 1) {
                // Type 1 accounts are split on the uid's environment, so team-environment ones
                // move behind types 6 and 7.
                if (masterAccount.getUid().getEnvironment().isTeam()) {
                    neophonishAccounts.add(masterAccount);
                } else {
                    yandexAccounts.add(masterAccount);
                }
            } else if (type == 6) {
                historyAccounts.add(masterAccount);
            } else if (type == 7) {
                neoTeamAccounts.add(masterAccount);
            } else if (type != 10) {
                // accounts of type 10 are left out
                socialTablesAccounts.add(masterAccount);
            }
        }

        List<MasterAccount> sortedList = new ArrayList<>();
        sortedList.addAll(yandexAccounts);
        sortedList.addAll(historyAccounts);
        sortedList.addAll(neoTeamAccounts);
        sortedList.addAll(neophonishAccounts);
        sortedList.addAll(socialTablesAccounts);
        return sortedList;
    }

    /**
     * Disables each listed uid and then the global flag; an empty list still sets the global flag.
     */
    public final void updateAccountsState(@NonNull List<? extends MasterAccount> masterAccounts) {
        for (MasterAccount masterAccount : masterAccounts) {
            preferencesHelper.setAutoLoginDisabled(masterAccount.getUid(), true);
        }
        preferencesHelper.setAutoLoginDisabledGlobally(true);
    }

    @SuppressLint("CheckResult")
    private boolean tryAuthorize(MasterAccount masterAccount) {
        try {
            AuthRequest clientRequest = properties.getAuthRequest(masterAccount.getUid().getEnvironment());
            // With no AuthRequest for that environment the account counts as failed, and
            // selectAccount moves on to the next one.
            if (clientRequest != null) {
                clientTokenGettingInteractor.getOrFetchToken(masterAccount, clientRequest, properties, null);
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.error("Error get auth token", e);
        }
        return false;
    }

    /**
     * Reads only the per-uid flag; the global flag set in updateAccountsState is not consulted
     * here.
     */
    private boolean isAccountDisabled(@NonNull MasterAccount masterAccount) {
        return preferencesHelper.isAutoLoginDisabled(masterAccount.getUid());
    }
}
