/*
 * SQLite store, opened through SQLiteOpenHelper under one file name and schema version 1, with
 * four tables. They hold client tokens keyed by uid and client id, push subscription hashes per
 * uid, account backup rows keyed by account name, and each account's last action keyed by uid. The
 * nested table classes give table names and column orders, and the readers take cursor columns by
 * position, so those orders must match the queries. Writes to keyed tables use insert-or-replace,
 * so a repeated key overwrites the row. Uids are stored in their serialized string form.
 */
package com.yandex.passport.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.account.Uid;
import com.yandex.passport.sso.accounts.AccountAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's database: client tokens per account and client, push subscriptions, and a backup
 * of the accounts kept in the system account store.
 */
public class Clients extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "passport.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; a higher value sends
     * existing databases through onUpgrade instead of onCreate.
     */
    public static final int DATABASE_VERSION = 1;

    public static final class TokensTable {
        public static final String NAME = "tokens";
        /**
         * The same order as the CREATE TABLE statement; (uid, client_id) is the primary key, so
         * there is at most one token per account and client.
         */
        public static final String[] COLUMNS = {"uid", "client_id", "token"};

        private TokensTable() {
        }
    }

    public static final class GcmSubscriptionsTable {
        public static final String NAME = "gcm_subscriptions";
        /**
         * onCreate gives this table no key, so the same uid and hash pair can be stored more than
         * once.
         */
        public static final String[] COLUMNS = {"uid", "gcm_token_hash"};

        private GcmSubscriptionsTable() {
        }
    }

    public static final class AccountsTable {
        public static final String NAME = "accounts";
        /**
         * getAccountRecords reads positions 0 to 8 in exactly this order and passes them straight
         * to AccountRecord's constructor, so reordering here reorders the constructor arguments.
         */
        public static final String[] COLUMNS = {"name", "master_token_value", "uid", "user_info_body",
                "user_info_meta", "stash", "legacy_account_type", "legacy_affinity", "legacy_extra_data_body"};

        private AccountsTable() {
        }
    }

    public static final class LastActionsTable {
        public static final String NAME = "accounts_last_action";
        /**
         * getLastActions reads uid, timestamp, last_action and local_timestamp by positions 0 to
         * 3.
         */
        public static final String[] COLUMNS = {"uid", "timestamp", "last_action", "local_timestamp"};

        private LastActionsTable() {
        }
    }

    public Clients(@NonNull Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet; all four tables are created together.
     */
    @Override
    public void onCreate(@NonNull SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tokens (uid TEXT NOT NULL, client_id TEXT NOT NULL, token TEXT NOT NULL, "
                + "PRIMARY KEY (uid, client_id))");
        db.execSQL("CREATE TABLE gcm_subscriptions (uid TEXT NOT NULL, gcm_token_hash TEXT NOT NULL)");
        // Only name is a key; every other column may be NULL, and readers pass NULLs through as
        // null strings.
        db.execSQL("CREATE TABLE accounts (name TEXT PRIMARY KEY, master_token_value TEXT, uid TEXT, "
                + "user_info_body TEXT, user_info_meta TEXT, stash TEXT, legacy_account_type TEXT, "
                + "legacy_affinity TEXT, legacy_extra_data_body TEXT)");
        db.execSQL("CREATE TABLE accounts_last_action (uid TEXT PRIMARY KEY, timestamp INTEGER NOT NULL, "
                + "last_action TEXT NOT NULL, local_timestamp INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Queries by serialized uid and client id. The composite primary key allows at most one row,
     * so the first row is the answer, and no row gives null. The TokenResult reuses the clientId
     * passed in, not a value read back.
     */
    @Nullable
    public TokenResult getClientToken(@NonNull Uid uid, @NonNull String clientId) {
        // try-with-resources closes the cursor on the early return as well as on the fall-through.
        try (Cursor cursor = getReadableDatabase().query(TokensTable.NAME, new String[]{"token"},
                "uid = ? AND client_id = ?", new String[]{uid.toSerialized(), clientId}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return new TokenResult(cursor.getString(0), clientId);
            }
        }
        return null;
    }

    /**
     * Keeps the token for the account and its client, replacing an older one.
     */
    public void save(@NonNull Uid uid, @NonNull TokenResult token) {
        ContentValues values = new ContentValues();
        values.put("uid", uid.toSerialized());
        values.put("client_id", token.getClientId());
        values.put("token", token.getValue());
        // With the key (uid, client_id), saving token B for a pair that holds token A deletes A's
        // row and inserts B, so a count of rows per pair never exceeds one.
        getWritableDatabase().insertWithOnConflict(TokensTable.NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        Logger.debug("save: client token for " + uid);
    }

    /**
     * Matches on the token value alone, so every row holding that value goes, whatever its account
     * or client.
     */
    public void dropClientToken(@NonNull String tokenValue) {
        getWritableDatabase().delete(TokensTable.NAME, "token = ?", new String[]{tokenValue});
    }

    /**
     * Removes every client token of one account, across all client ids.
     */
    public void dropClientTokens(@NonNull Uid uid) {
        getWritableDatabase().delete(TokensTable.NAME, "uid = ?", new String[]{uid.toSerialized()});
    }

    /**
     * The backed-up accounts, in name order.
     */
    @NonNull
    public List<AccountRecord> getAccountRecords() {
        List<AccountRecord> result = new ArrayList<>();
        // Ordered by the name column; an empty table gives an empty list, never null.
        try (Cursor cursor = getReadableDatabase().query(AccountsTable.NAME, AccountsTable.COLUMNS,
                null, null, null, null, "name")) {
            while (cursor.moveToNext()) {
                result.add(new AccountRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8)));
            }
        }
        return result;
    }

    public void putAccountRecord(@NonNull AccountRecord record) {
        ContentValues values = new ContentValues();
        values.put("name", record.name);
        values.put("master_token_value", record.masterTokenValue);
        values.put("uid", record.uidString);
        values.put("user_info_body", record.userInfoBody);
        values.put("user_info_meta", record.userInfoMeta);
        values.put("stash", record.stashBody);
        values.put("legacy_account_type", record.legacyAccountType);
        values.put("legacy_affinity", record.legacyAffinity);
        values.put("legacy_extra_data_body", record.legacyExtraDataBody);
        // The whole row for that name is replaced, so a null field in the record stores NULL over
        // an earlier value.
        getWritableDatabase().insertWithOnConflict(AccountsTable.NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The last action of every account that had one.
     */
    @NonNull
    public List<AccountAction> getLastActions() {
        List<AccountAction> result = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(LastActionsTable.NAME, LastActionsTable.COLUMNS,
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                AccountAction action = new AccountAction.Factory(null).create(cursor.getString(0), cursor.getInt(1),
                        cursor.getString(2), cursor.getLong(3));
                // Rows the factory turns into null are left out, so the list can be shorter than
                // the table.
                if (action != null) {
                    result.add(action);
                }
            }
        }
        return result;
    }

    public void putLastAction(@NonNull AccountAction action) {
        ContentValues values = new ContentValues();
        values.put("uid", action.getUid().toSerialized());
        values.put("timestamp", action.getTimestamp());
        // The action is stored by its enum constant name, so renaming a constant changes what is
        // written and what older rows hold.
        values.put("last_action", action.getLastAction().name());
        values.put("local_timestamp", action.getLocalTimestamp());
        // One row per uid: a newer action for the same account replaces the older row.
        getWritableDatabase().insertWithOnConflict(LastActionsTable.NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeAccountRecord(@NonNull String name) {
        // Deletes the backup row with that account name; an unknown name changes nothing.
        getWritableDatabase().delete(AccountsTable.NAME, "name = ?", new String[]{name});
    }
}
