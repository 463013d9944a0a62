/*
 * backup reads every record in the system store and compares them with the records saved in
 * Clients. It writes the added, updated and removed rows into Clients and returns that diff to the
 * caller. Only added records get sync turned on. Several injected fields are held without being
 * read by backup.
 */
package com.yandex.passport.accounts.update;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.AccountRowsDiff;
import com.yandex.passport.account.Logger;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.announce.AccountsChangeAnnouncer;
import com.yandex.passport.core.accounts.sync.SyncCacheStorage;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.PreferencesHelper;

import java.util.List;

import dagger.Lazy;

/**
 * Backs up the accounts of the system store in the library's database and tells what changed
 * since the last backup. New accounts get their periodic sync turned on.
 */
public class AccountsUpdaterRoute {

    @NonNull
    public final AccountManagerHelper accountManagerHelper;
    @NonNull
    public final Clients clients;
    @NonNull
    public final SyncCacheStorage syncCache;
    @NonNull
    public final Lazy<AccountsChangeAnnouncer> accountsChangeAnnouncer;
    @NonNull
    public final PreferencesHelper preferencesHelper;
    @NonNull
    public final EventReporter eventReporter;

    public AccountsUpdaterRoute(@NonNull AccountManagerHelper accountManagerHelper, @NonNull Clients clients,
                                @NonNull SyncCacheStorage syncCache, @NonNull Lazy<AccountsChangeAnnouncer> accountsChangeAnnouncer,
                                @NonNull PreferencesHelper preferencesHelper, @NonNull EventReporter eventReporter) {
        this.accountManagerHelper = accountManagerHelper;
        this.clients = clients;
        this.syncCache = syncCache;
        this.accountsChangeAnnouncer = accountsChangeAnnouncer;
        this.preferencesHelper = preferencesHelper;
        this.eventReporter = eventReporter;
    }

    @NonNull
    public synchronized AccountRowsDiff backup() {
        List<AccountRecord> current = accountManagerHelper.getAccountRecords();
        // The database copy is the old side and the system store the new side, so the database is
        // brought in line with the store, never the reverse.
        AccountRowsDiff diff = AccountRowsDiff.diff(clients.getAccountRecords(), current);
        for (AccountRecord record : diff.added) {
            clients.putAccountRecord(record);
            // Sync is enabled only for added records; updated records keep whatever sync setting
            // they already have.
            syncCache.enableSync(record.toAndroidAccount());
        }
        for (AccountRecord record : diff.updated) {
            clients.putAccountRecord(record);
        }
        for (AccountRecord record : diff.removed) {
            // Removed rows are deleted by account name, so the name is the key the database
            // matches on.
            clients.removeAccountRecord(record.name);
        }
        Logger.debug("backup: " + diff.added.size() + " added, " + diff.updated.size() + " updated, "
                + diff.removed.size() + " removed");
        // Returned after all writes are done; when all three lists are empty, nothing was written.
        return diff;
    }
}
