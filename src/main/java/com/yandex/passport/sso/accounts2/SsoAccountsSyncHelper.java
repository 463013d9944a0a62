/*
 * getAccounts builds the list this application offers others from the database users and the
 * per-uid last actions kept by AccountLastActionHelper. The syncAccounts methods either fetch
 * another application's list through SsoHelper or take a list they are given, then merge it by
 * timestamp. A remote action is applied only when it is newer than the local one, and it is then
 * recorded as the local last action, so merging the same list again changes nothing. Both
 * getAccounts and the merge throw SsoExperimentDisabledException when the synchronizer reports
 * sharing disabled.
 */
package com.yandex.passport.sso.accounts2;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.AccountAdder;
import com.yandex.passport.accounts.update.AccountRemover;
import com.yandex.passport.accounts.update.Database;
import com.yandex.passport.accounts.util.AccountLastActionHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.sso.accounts.AccountAction;
import com.yandex.passport.sso.accounts.SsoAccount;
import com.yandex.passport.sso.accounts.SsoExperimentDisabledException;
import com.yandex.passport.sso.accounts.SsoHelper;
import com.yandex.passport.sso.accounts.Synchronizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shares this application's accounts with another one and takes in theirs: for every account the
 * more recent action (added or deleted) wins.
 */
public final class SsoAccountsSyncHelper {

    public enum SyncType {
        BOOTSTRAP,
        BACKUP
    }

    public enum SyncOperation {
        INSERT,
        RECEIVER,
        BOOTSTRAP
    }

    @NonNull
    private final AccountAdder accountAdder;
    @NonNull
    private final AccountRemover accountRemover;
    @NonNull
    private final Database database;
    @NonNull
    private final AccountLastActionHelper lastActionHelper;
    @NonNull
    private final SsoHelper ssoHelper;
    @NonNull
    private final Synchronizer synchronizer;
    @NonNull
    private final EventReporter eventReporter;

    public SsoAccountsSyncHelper(@NonNull AccountAdder accountAdder, @NonNull AccountRemover accountRemover,
                                 @NonNull Database database, @NonNull AccountLastActionHelper lastActionHelper,
                                 @NonNull SsoHelper ssoHelper, @NonNull Synchronizer synchronizer,
                                 @NonNull EventReporter eventReporter) {
        this.accountAdder = accountAdder;
        this.accountRemover = accountRemover;
        this.database = database;
        this.lastActionHelper = lastActionHelper;
        this.ssoHelper = ssoHelper;
        this.synchronizer = synchronizer;
        this.eventReporter = eventReporter;
    }

    /**
     * This application's accounts with their last actions; deleted ones have no record.
     */
    @NonNull
    public List<SsoAccount> getAccounts() throws SsoExperimentDisabledException {
        if (synchronizer.isAccountSharingDisabled()) {
            throw new SsoExperimentDisabledException();
        }
        Map<Uid, AccountAction> actions = lastActionHelper.getLastActions();
        List<SsoAccount> accounts = new ArrayList<>();
        for (MasterAccount account : database.retrieve().getUsers()) {
            // Each matched uid is removed, which leaves in the map only the actions for uids
            // absent from the database; the second loop reads those.
            AccountAction action = actions.remove(account.getUid());
            // An account in the database whose last action is DELETE, or that has no action, is
            // not offered.
            if (action != null && action.getLastAction() == AccountAction.ActionType.ADD) {
                accounts.add(new SsoAccount(action, account.toAccountRecord()));
            }
        }
        for (AccountAction action : actions.values()) {
            // A leftover ADD action, for a uid no longer in the database, is dropped.
            if (action.getLastAction() == AccountAction.ActionType.DELETE) {
                accounts.add(new SsoAccount(action, null));
            }
        }
        return accounts;
    }

    /**
     * Takes in the accounts of the given application.
     */
    public void syncAccounts(@NonNull String packageName, @NonNull SyncType type) throws Exception {
        syncAccounts(ssoHelper.fetchAccounts(packageName), packageName, SyncOperation.BOOTSTRAP);
    }

    /** Takes in the accounts of the given application for the given reason (e.g. its broadcast). */
    public void syncAccount(@NonNull String packageName, @NonNull SyncOperation operation) throws Exception {
        syncAccounts(ssoHelper.fetchAccounts(packageName), packageName, operation);
    }

    public void syncAccounts(@NonNull List<SsoAccount> accounts, @NonNull String packageName, @NonNull SyncOperation operation)
            throws Exception {
        if (synchronizer.isAccountSharingDisabled()) {
            throw new SsoExperimentDisabledException();
        }
        // The map is read once, so the loop compares against the actions as they stood before this
        // merge.
        Map<Uid, AccountAction> localActions = lastActionHelper.getLastActions();
        for (SsoAccount account : accounts) {
            AccountAction remote = account.getLastAction();
            AccountAction local = localActions.get(remote.getUid());
            // Ties keep the local state: with a local timestamp of 100, a remote 100 is skipped
            // and a remote 101 is applied. A uid with no local action is applied.
            if (local != null && local.getTimestamp() >= remote.getTimestamp()) {
                continue;
            }
            if (remote.getLastAction() == AccountAction.ActionType.DELETE) {
                accountRemover.removeAccountSync(remote.getUid(), false);
            } else {
                AccountRecord record = account.getRecord();
                MasterAccount master = record != null ? record.toRecord() : null;
                // A missing record, or one that does not convert to a ModernAccount, is skipped
                // without updating the last action, so a later sync tries it again.
                if (!(master instanceof ModernAccount)) {
                    continue;
                }
                accountAdder.addOrUpdateAccount((ModernAccount) master, AnalyticsEvents.CoreEvent.synchronization, false);
            }
            // Reached only after the remove or add returned. An exception from either ends the
            // whole merge here, before this account's action is recorded and before any later
            // account is handled.
            lastActionHelper.updateLastAction(remote);
        }
        // The count is of the incoming list, not of the accounts applied.
        Logger.debug("syncAccounts: " + accounts.size() + " from " + packageName + " (" + operation + ")");
    }
}
