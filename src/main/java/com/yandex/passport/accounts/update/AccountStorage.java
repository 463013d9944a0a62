/*
 * Writes account changes to the system store through AccountManagerHelper and announces them
 * through AccountsChangeAnnouncer. Save and update paths write a whole record with
 * putAccountRecord. Stash and user-data paths change a single user-data key. Invalidation clears
 * only the master token, while logout revokes the token through LoginService and then removes the
 * account. Each announcement comes after its write, but not every write is announced:
 * updateUserInfo and removeAccount(Account) announce nothing.
 */
package com.yandex.passport.accounts.update;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.Stash;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.announce.AccountsChangeAnnouncer;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.internal.token.management.LoginService;

import java.util.Collections;
import java.util.List;

/**
 * Writes accounts to the store and announces each change.
 */
public class AccountStorage {

    /**
     * Told when an account change has been made, or why it failed.
     */
    public interface AccountsUpdateCallback {
        void onSuccess();

        void onFailure(@NonNull Exception e);
    }

    @NonNull
    public final AccountManagerHelper accountManagerHelper;
    /**
     * Despite its name, this carries every announcement in the class, including changes, stash
     * updates, token revocation and removals.
     */
    @NonNull
    public final AccountsChangeAnnouncer removalNotifier;
    @NonNull
    public final EventReporter eventReporter;
    @NonNull
    public final LoginService loginService;
    @NonNull
    public final PreferencesHelper preferencesHelper;

    public AccountStorage(@NonNull AccountManagerHelper accountManagerHelper,
                          @NonNull AccountsChangeAnnouncer accountsChangeAnnouncer,
                          @NonNull EventReporter eventReporter,
                          @NonNull LoginService loginService) {
        this.accountManagerHelper = accountManagerHelper;
        this.removalNotifier = accountsChangeAnnouncer;
        this.eventReporter = eventReporter;
        this.loginService = loginService;
        this.preferencesHelper = accountManagerHelper.preferencesHelper;
    }

    /**
     * Adds or overwrites the account; with notifyChanges the change is announced under the event.
     */
    public void saveAccount(@NonNull ModernAccount account, @NonNull AnalyticsEvents.EventBase event, boolean notifyChanges)
            throws AccountException {
        // The record is written first; if putAccountRecord throws, nothing is announced and the
        // exception reaches the caller.
        accountManagerHelper.putAccountRecord(account.toAccountRecord());
        if (notifyChanges) {
            removalNotifier.announceChangeWithUid(event, account.getUid(), true);
        }
    }

    public void updateAccount(@NonNull ModernAccount account, @NonNull AnalyticsEvents.EventBase event) {
        try {
            // An AccountException is only logged here, so callers of this overload cannot tell
            // whether the write happened.
            saveAccount(account, event, true);
        } catch (AccountException e) {
            Logger.error("updateAccount: " + account, e);
        }
    }

    /**
     * Writes the updated copy of the account.
     */
    public void updateAccount(@NonNull MasterAccount account, @NonNull MasterAccount updated) {
        try {
            // Only the updated copy is written, while the announcement uses the uid of the
            // original account, not of updated.
            accountManagerHelper.putAccountRecord(updated.toAccountRecord());
            removalNotifier.announceChangeForUid(AnalyticsEvents.CoreEvent.synchronization, account.getUid());
        } catch (AccountException e) {
            Logger.error("updateAccount: " + account, e);
        }
    }

    public void updateUserInfo(@NonNull ModernAccount account, @NonNull String userInfoMeta) {
        // Writes only the meta key and announces nothing, unlike updateUserData.
        accountManagerHelper.setUserData(account.getAccount(), AccountManagerHelper.KEY_USER_INFO_META, userInfoMeta);
    }

    public void updateUserData(@NonNull ModernAccount account, @NonNull String key, @Nullable String value) {
        // Any user-data key can be set here, and the change is announced as a stash update
        // whatever the key was.
        accountManagerHelper.setUserData(account.getAccount(), key, value);
        removalNotifier.announceChangeForUid(AnalyticsEvents.CoreEvent.stashUpdating, account.getUid());
    }

    public void stashValue(@NonNull MasterAccount account, @NonNull String cell, @Nullable String value) {
        stashValue(Collections.singletonList(account), cell, value);
    }

    /**
     * Writes the cell into each account's stash; one change is announced for them all.
     */
    public void stashValue(@NonNull List<? extends MasterAccount> accounts, @NonNull String cell, @Nullable String value) {
        for (MasterAccount account : accounts) {
            // The new stash is derived from the stash held by the account object and replaces the
            // stored stash as a whole.
            Stash stash = account.getStash().withCellNow(cell, value);
            accountManagerHelper.setUserData(account.getAccount(), AccountManagerHelper.KEY_STASH, stash.toJson());
        }
        // A single announcement with a null uid follows the loop, and it is made even when the
        // list is empty.
        removalNotifier.announceChangeWithBackup(AnalyticsEvents.CoreEvent.stashUpdating, null, true);
    }

    /**
     * The master token is dropped; the account stays until it signs in again.
     */
    public void invalidateAccount(@NonNull Account account) {
        accountManagerHelper.clearMasterToken(account);
        // The announcement carries no account or uid.
        removalNotifier.announceTokenRevoked();
    }

    public void invalidateToken(@NonNull MasterAccount account) {
        invalidateAccount(account.getAccount());
    }

    public void invalidateAccount(@NonNull MasterAccount account) {
        // Calls invalidateToken, which calls invalidateAccount(Account), so all three overloads
        // end in the same token clear and announcement.
        invalidateToken(account);
    }

    /**
     * Asks the sync adapter to refresh the account now.
     */
    public void refreshAccount(@NonNull MasterAccount account) {
        Bundle extras = new Bundle();
        // The manual flag makes the sync framework ignore backoff and sync settings, and the
        // expedited flag moves the request ahead of queued ones.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // The authority comes from a string resource, so it must match the authority the sync
        // adapter is declared with.
        ContentResolver.requestSync(account.getAccount(),
                accountManagerHelper.context.getString(R.string.passport_sync_adapter_content_authority), extras);
    }

    /**
     * The master token is revoked at the backend (a failure there is only reported) and the
     * account leaves the store.
     */
    public void logout(@NonNull MasterAccount account) {
        // Revocation runs before removal, while the account still holds its token.
        loginService.revokeToken(account);
        removeAccount(account.getAccount());
        // Announced even when the removal failed, because removeAccount(Account) only logs a
        // failure.
        removalNotifier.announceRemovedAccount(account.getUid(), true);
    }

    public void removeAccount(@NonNull Account account) {
        // A false return is only logged; nothing is thrown or returned to the caller.
        if (!accountManagerHelper.removeAccount(account)) {
            Logger.warn("removeAccount: " + account.name + " was not removed");
        }
    }

    public void removeModernAccount(@NonNull ModernAccount account) {
        removeAccount(account.getAccount());
        // Announced whether or not the removal succeeded.
        removalNotifier.announceRemovedAccount(account.getUid(), true);
    }

    /**
     * Removes the account; the callback is told the outcome before this returns.
     */
    public void removeAccount(@NonNull MasterAccount account, @NonNull AccountsUpdateCallback callback, boolean disableAutoLogin) {
        // The removal is reported before the attempt, so it is recorded even when removal then
        // fails.
        eventReporter.reportAccountRemoval(account);
        // The outcome goes to this wrapper, built from this storage, the account and
        // disableAutoLogin, rather than straight to the caller's callback.
        AccountsUpdateCallback updateCallback = new UpdateAccountCallback(this, account, disableAutoLogin, callback);
        if (accountManagerHelper.removeAccount(account.getAccount())) {
            updateCallback.onSuccess();
        } else {
            // The failure is passed through the callback as an AccountException instead of being
            // thrown.
            updateCallback.onFailure(new AccountException("Failed to remove account " + account.getAccountName()));
        }
    }
}
