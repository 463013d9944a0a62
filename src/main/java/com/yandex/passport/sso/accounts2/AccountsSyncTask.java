/*
 * Runs one account announcement pass. It reads the local accounts through the syncer's sync helper
 * provider, announces them with the given type, and reports start and finish events linked by a
 * random id.
 */
package com.yandex.passport.sso.accounts2;

import android.os.SystemClock;

import com.yandex.passport.sso.accounts.SsoAccount;

import java.util.List;
import java.util.UUID;

public final class AccountsSyncTask implements Runnable {
    public final AccountsSyncer $this_runSync;
    public final AccountsSyncer.SsoAnnouncementType $type;

    public AccountsSyncTask(AccountsSyncer accountsSyncer, AccountsSyncer.SsoAnnouncementType ssoAnnouncementType) {
        this.$this_runSync = accountsSyncer;
        this.$type = ssoAnnouncementType;
    }

    @Override
    public final void run() {
        try {
            // Uses the monotonic clock, so the reported duration in milliseconds is unaffected by
            // wall-clock changes.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String uuid = UUID.randomUUID().toString();
            List<SsoAccount> accounts = this.$this_runSync.syncHelperProvider.get().getAccounts();
            this.$this_runSync.eventReporter.reportSyncStarted(uuid, accounts.size());
            AccountsSyncer accountsSyncer = this.$this_runSync;
            AccountsSyncer.announceAccounts(accountsSyncer, this.$type, accounts);
            // Reached only if reading and announcing both succeed, so a failed pass reports a
            // start with no matching finish.
            this.$this_runSync.eventReporter.reportSyncFinished(SystemClock.elapsedRealtime() - elapsedRealtime, uuid);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
