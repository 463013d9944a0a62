package com.yandex.passport.announce;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountRowsDiff;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.Uid;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.accounts.update.AccountsUpdaterRoute;
import com.yandex.passport.accounts.util.AccountLastActionHelper;
import com.yandex.passport.push.Client;
import com.yandex.passport.sso.accounts2.AccountsSyncer;

import java.util.List;

/**
 * Helper class to encapsulate logic related to accounts announcements.
 */
@SuppressWarnings("WeakerAccess")
public final class AccountsChangeAnnouncer {

    /**
     * Every collaborator is public, final and set once in the constructor. Nothing here checks any
     * of them for null.
     */
    @NonNull
    public final LoginAccountsAnnouncer announcingHelper;

    @NonNull
    public final AccountsUpdaterRoute accountsBackuper;

    @NonNull
    public final Client gcmSubscriberScheduler;

    @NonNull
    public final Preferences selfAnnouncer;

    @NonNull
    public final AccountsSyncer ssoAnnouncer;

    @NonNull
    public final AccountLastActionHelper accountLastActionHelper;

    public AccountsChangeAnnouncer(
            @NonNull final LoginAccountsAnnouncer announcingHelper,
            @NonNull final AccountsUpdaterRoute accountsBackuper,
            @NonNull final Client gcmSubscriberScheduler,
            @NonNull final Preferences selfAnnouncer,
            @NonNull final AccountsSyncer ssoAnnouncer,
            @NonNull final AccountLastActionHelper accountLastActionHelper
    ) {
        this.announcingHelper = announcingHelper;
        this.accountsBackuper = accountsBackuper;
        this.gcmSubscriberScheduler = gcmSubscriberScheduler;
        this.selfAnnouncer = selfAnnouncer;
        this.ssoAnnouncer = ssoAnnouncer;
        this.accountLastActionHelper = accountLastActionHelper;
    }

    /**
     * Method should be called when token is revoked.
     */
    public void announceTokenRevoked() {
        // The backup always runs here, and the global announcement is reported as
        // ACCOUNTS_RESTORATION.
        backupAndAnnounce(true);
        announcingHelper.announceLoginAccountsChanged(AnalyticsEvents.CoreEvent.accountsRestoration);
    }

    /**
     * Schedules the GCM subscriber, backs up and announces the change
     * and then announces that login accounts changed.
     */
    public void announceChangeWithUid(@NonNull final AnalyticsEvents.EventBase reason, @NonNull final Uid uid, final boolean backup) {

        // Runs on every call, before any backup or broadcast.
        gcmSubscriberScheduler.schedule(false);

        backupAndAnnounce(backup);
        announcingHelper.announceLoginAccountsChanged(reason);
    }

    /**
     * Backs up accounts and announces the change through SelfAnnouncer.
     * Doesn't announce login accounts changed intent.
     *
     * @param uid - uid of modified account.
     */
    public void announceChangeOfUid(@NonNull final Uid uid) {
        backupAndAnnounce(true);
    }

    /**
     * Backs up accounts, announces the change through SelfAnnouncer
     * and announces that login accounts changed.
     *
     * @param uid    - uid of modified account, may be null.
     * @param backup whether last action and SSO must be updated on accounts difference.
     */
    public void announceChangeWithBackup(@NonNull final AnalyticsEvents.EventBase reason, @Nullable final Uid uid, final boolean backup) {
        backupAndAnnounce(backup);
        announcingHelper.announceLoginAccountsChanged(reason);
    }

    /**
     * Announces removing of the account to self and that login accounts changed,
     * then backs up and announces the change.
     */
    public void announceRemovedAccount(@Nullable final Uid uid, final boolean backupAccounts) {

        gcmSubscriberScheduler.schedule(false);

        // On removal, the removal broadcast and the global announcement go out before the backup.
        // In the other methods the backup runs first.
        announceRemovingToSelf(uid);

        announcingHelper.announceLoginAccountsChanged(AnalyticsEvents.CoreEvent.accountRemoving);

        backupAndAnnounce(backupAccounts);
    }

    /**
     * Backs up accounts and announces the change through SelfAnnouncer.
     */
    public void announceChange() {
        backupAndAnnounce(true);
    }

    /**
     * Same as {@link #announceChangeWithBackup} with backup enabled.
     */
    public void announceChangeForUid(@NonNull final AnalyticsEvents.EventBase reason, @Nullable final Uid uid) {
        announceChangeWithBackup(reason, uid, true);
    }

    /**
     * Backs up accounts, announces the change through SelfAnnouncer
     * and announces that login accounts changed.
     */
    public void announceChangeNoBackup(@NonNull final AnalyticsEvents.EventBase reason, @NonNull final Uid uid) {
        // The backup here always runs with its flag set to false.
        backupAndAnnounce(false);
        announcingHelper.announceLoginAccountsChanged(reason);
    }

    /**
     * Backs up with last-action and SSO updates on a non-empty diff, then announces globally with
     * STASH_UPDATING as the reason.
     */
    public void announceLogout() {
        backupAndAnnounce(true);
        announcingHelper.announceLoginAccountsChanged(AnalyticsEvents.CoreEvent.stashUpdating);
    }

    /**
     * Backs up accounts and announces the difference. Synchronized so that
     * a backup and the announcement of its difference are not interleaved between threads.
     *
     * @param backup whether last action and SSO must be updated on accounts difference.
     */
    private synchronized void backupAndAnnounce(final boolean backup) {

        // Retrieve changed items.
        final AccountRowsDiff difference = accountsBackuper.backup();

        // The broadcast list is built from the diff of the backup that just ran, so in-app
        // announcements describe exactly what that backup found.
        final List<AccountChange> accountChanges = AccountChange.from(difference);

        // Announce self through SelfAnnouncer. Must happen always.
        selfAnnouncer.sendAnnouncements(accountChanges);

        // The in-app announcements above go out whatever the flag. Last-action updates and the SSO
        // announcement need both a non-empty diff and the flag, so an empty diff skips them even
        // when backup is true.
        if (difference.hasChanges() && backup) {
            accountLastActionHelper.updateLastActions(difference);
            ssoAnnouncer.announce(AccountsSyncer.SsoAnnouncementType.BACKUP);
        }
    }


    /**
     * A null uid is logged and dropped. The rest of announceRemovedAccount still runs.
     */
    private void announceRemovingToSelf(@Nullable final Uid uid) {
        if (uid == null) {
            Logger.warn("announceRemovingToSelf: uid is null, action ignored");
            return;
        }

        final AccountChange change = AccountChange.from("com.yandex.passport.client.ACCOUNT_REMOVED", uid);

        selfAnnouncer.sendAnnouncement(change);
    }
}
