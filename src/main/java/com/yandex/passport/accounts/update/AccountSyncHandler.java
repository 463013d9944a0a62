/*
 * synchronizeAccount looks the system account up in the AccountList from AccountsProvider and
 * turns it into a ModernAccount, upgrading or refreshing it as needed. It then passes that
 * ModernAccount to AccountsSynchronizer, LinkageRefresher and finally SyncConfig, in that order.
 * Any exception from these steps stops the remaining ones and reaches the caller. update is the
 * uid-based entry point that catches those exceptions.
 */
package com.yandex.passport.accounts.update;

import android.accounts.Account;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.LegacyAccount;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.analytics.SyncConfig;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.linkage.LinkageRefresher;

/**
 * Brings one account up to date: a legacy account gets its profile, a modern one a fresh profile
 * when it is due, then its token is checked and its linkage refreshed.
 */
public class AccountSyncHandler {

    @NonNull
    public final String packageName;
    @NonNull
    public final AccountManagerHelper accountManagerHelper;
    @NonNull
    public final SyncScheduler syncScheduler;
    @NonNull
    public final AccountsCache accountsCache;
    @NonNull
    public final AccountsSynchronizer accountsSynchronizer;
    @NonNull
    public final LinkageRefresher linkageRefresher;
    @NonNull
    public final AccountsProvider accountsProvider;
    @NonNull
    public final SyncConfig syncConfig;

    public AccountSyncHandler(@NonNull String packageName, @NonNull AccountManagerHelper accountManagerHelper,
                              @NonNull SyncScheduler syncScheduler, @NonNull AccountsCache accountsCache,
                              @NonNull AccountsSynchronizer accountsSynchronizer, @NonNull LinkageRefresher linkageRefresher,
                              @NonNull AccountsProvider accountsProvider, @NonNull SyncConfig syncConfig) {
        this.packageName = packageName;
        this.accountManagerHelper = accountManagerHelper;
        this.syncScheduler = syncScheduler;
        this.accountsCache = accountsCache;
        this.accountsSynchronizer = accountsSynchronizer;
        this.linkageRefresher = linkageRefresher;
        this.accountsProvider = accountsProvider;
        this.syncConfig = syncConfig;
    }

    public void synchronizeAccount(@NonNull Account account, boolean force)
            throws java.io.IOException, org.json.JSONException, com.yandex.passport.internal.network.exceptions.InvalidTokenException,
            com.yandex.passport.internal.network.exceptions.MessageException {
        // The list fetched here is reused for linkage, so linkage sees the accounts as they were
        // before the upgrade or refresh below.
        AccountList accounts = accountsProvider.getAccounts();
        MasterAccount masterAccount = accounts.findUserByAccount(account);
        // An account missing from the list ends the sync with a warning, not an exception.
        if (masterAccount == null) {
            Logger.warn("synchronizeAccount: " + account.name + " not found");
            return;
        }
        ModernAccount modernAccount;
        // Every MasterAccount that is not a LegacyAccount must be a ModernAccount, or the cast
        // below throws ClassCastException.
        if (masterAccount instanceof LegacyAccount) {
            modernAccount = accountsCache.upgrade((LegacyAccount) masterAccount, AnalyticsEvents.CoreEvent.synchronization);
        } else {
            ModernAccount refreshed = syncScheduler.refreshIfNecessary((ModernAccount) masterAccount, force,
                    AnalyticsEvents.CoreEvent.synchronization);
            // When refreshIfNecessary returns null, the account as loaded is used.
            modernAccount = refreshed != null ? refreshed : (ModernAccount) masterAccount;
        }
        // If the token check throws, the linkage refresh and the uid report are both skipped.
        accountsSynchronizer.synchronize(modernAccount);
        linkageRefresher.refreshLinkage(accounts, modernAccount);
        // The numeric uid value is reported only after every earlier step finished without
        // throwing.
        syncConfig.reportUidUpdated(modernAccount.getUid().getValue());
    }

    /**
     * Synchronizes the account of the uid; an unknown uid or a failure is only logged.
     */
    public void update(@NonNull Uid uid, boolean force) {
        // A uid with no account returns silently, unlike the warning in synchronizeAccount.
        MasterAccount masterAccount = accountsProvider.getAccounts().findUserByUid(uid);
        if (masterAccount == null) {
            return;
        }
        try {
            synchronizeAccount(masterAccount.getAccount(), force);
        } catch (Exception e) {
            Logger.error("update: " + uid, e);
            syncConfig.reportError(e);
        }
    }
}
