/*
 * Registers an account for system-run syncs under one content authority: it is marked syncable,
 * synced automatically, and given a periodic sync every period seconds with empty extras.
 */
package com.yandex.passport.core.accounts.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Clock;

/**
 * Turns on the periodic system sync of an account, through the library's sync authority.
 */
public class SyncCacheStorage {

    @NonNull
    public final Context context;
    @NonNull
    public final String authority;
    /**
     * Seconds between two syncs.
     */
    public final long period;
    @NonNull
    public final Clock clock;

    public SyncCacheStorage(@NonNull Context context, @NonNull String authority, long period, @NonNull Clock clock) {
        this.context = context;
        this.authority = authority;
        this.period = period;
        this.clock = clock;
    }

    /**
     * The steps run in order: syncable state 1, then automatic sync, then the periodic entry. The
     * platform keys a periodic sync by account, authority and extras, so calling this again with
     * the same empty Bundle updates the period and adds no second schedule.
     */
    public void enableSync(@NonNull Account account) {
        ContentResolver.setIsSyncable(account, authority, 1);
        ContentResolver.setSyncAutomatically(account, authority, true);
        ContentResolver.addPeriodicSync(account, authority, new Bundle(), period);
    }
}
