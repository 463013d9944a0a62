/*
 * Connects the system sync framework to AccountSyncHandler. Each onPerformSync call passes the
 * account and a force flag to the handler, and any failure is logged and counted as an I/O error.
 */
package com.yandex.passport.core.accounts.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Logger;
import com.yandex.passport.accounts.update.AccountSyncHandler;

/**
 * The sync adapter of the library's accounts: each system sync refreshes one account.
 */
public class Storage extends AbstractThreadedSyncAdapter {

    @NonNull
    private final AccountSyncHandler syncHandler;

    public Storage(@NonNull Context context, @NonNull AccountSyncHandler syncHandler) {
        // true asks the framework to initialize the adapter automatically.
        super(context, true);
        this.syncHandler = syncHandler;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // A sync requested by hand is forced; other syncs pass false.
        boolean force = extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, false);
        try {
            syncHandler.synchronizeAccount(account, force);
        } catch (Exception e) {
            Logger.error("onPerformSync: " + account.name, e);
            // Counting an I/O error reports the sync as failed to the framework instead of letting
            // the exception escape.
            syncResult.stats.numIoExceptions++;
        }
    }
}
