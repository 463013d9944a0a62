/*
 * Converts a list of shared accounts to a flat Bundle and back, the form exchanged through the
 * account sharing provider. Companion.toBundle writes a count and, for each account, five keys
 * suffixed with its index. Companion.fromBundle reads them back in index order, so both sides must
 * agree on the key names. Each account pairs an AccountAction with an optional AccountRecord.
 */
package com.yandex.passport.sso.accounts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.support.misc.ClassLoaderHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * An account as applications share it: its last action (added or deleted, and when) and, for an
 * added one, its stored record.
 */
public final class SsoAccount {

    /**
     * Static holder for the Bundle conversion, in the manner of a Kotlin companion object.
     */
    public static final Companion Companion = new Companion();

    @NonNull
    private final AccountAction lastAction;
    @Nullable
    private final AccountRecord record;

    public SsoAccount(@NonNull AccountAction lastAction, @Nullable AccountRecord record) {
        this.lastAction = lastAction;
        this.record = record;
    }

    @NonNull
    public AccountAction getLastAction() {
        return lastAction;
    }

    @Nullable
    public AccountRecord getRecord() {
        return record;
    }

    public static final class Companion {
        private static final String KEY_COUNT = "accounts-count";

        Companion() {
        }

        @NonNull
        public Bundle toBundle(@NonNull List<SsoAccount> accounts) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_COUNT, accounts.size());
            for (int i = 0; i < accounts.size(); i++) {
                SsoAccount account = accounts.get(i);
                AccountAction action = account.lastAction;
                // The index keys every field: the second account, for example, goes under "uid-1",
                // "timestamp-1", "action-1", "local-timestamp-1" and "record-1".
                bundle.putString("uid-" + i, action.getUid().toSerialized());
                bundle.putInt("timestamp-" + i, action.getTimestamp());
                bundle.putString("action-" + i, action.getLastAction().name());
                bundle.putLong("local-timestamp-" + i, action.getLocalTimestamp());
                // A deleted account has no record, so a null parcelable is stored here and read
                // back as null.
                bundle.putParcelable("record-" + i, account.record);
            }
            return bundle;
        }

        /**
         * Entries with an unreadable action are left out.
         */
        @NonNull
        public List<SsoAccount> fromBundle(@NonNull Bundle bundle) {
            // Sets the loader used to unmarshal the AccountRecord parcelables so that the
            // library's classes can be found.
            bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
            List<SsoAccount> accounts = new ArrayList<>();
            // A bundle without the count key gives 0 and an empty list, and a missing timestamp
            // reads as -1.
            int count = bundle.getInt(KEY_COUNT, 0);
            for (int i = 0; i < count; i++) {
                AccountAction action = new AccountAction.Factory(null).create(bundle.getString("uid-" + i),
                        bundle.getInt("timestamp-" + i, -1), bundle.getString("action-" + i),
                        bundle.getLong("local-timestamp-" + i));
                if (action != null) {
                    accounts.add(new SsoAccount(action, (AccountRecord) bundle.getParcelable("record-" + i)));
                }
            }
            return accounts;
        }
    }
}
