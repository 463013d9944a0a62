/*
 * Reads and deletes client tokens held in an existing AccountManager.db file, whose token table is
 * keyed by login and clientId. The helper never creates or changes the schema, because onCreate
 * and onUpgrade are empty. For that reason every public method first checks through
 * hasDatabaseFile that the file exists, and returns null, 0 or nothing when it does not. Lookups
 * build a TokenResult from the first row the query yields, while deletions remove every row
 * matching a login or a token value.
 */
package com.yandex.passport.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Logger;
import com.yandex.passport.account.TokenResult;

public class LegacyDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Projection for getClientToken, which needs only the token value because the client id is
     * already known from its argument.
     */
    public static final String[] tokenColumns = {"token"};

    @NonNull
    public final Context context;

    public LegacyDatabaseHelper(@NonNull Context context) {
        // Opens the file named AccountManager.db at version 2; no schema work is done for any
        // version.
        super(context, "AccountManager.db", null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(@NonNull SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Nullable
    @SuppressLint("NewApi")
    public TokenResult getClientToken(@NonNull String accountName, @NonNull String decryptedClientId) {
        Logger.debug("getClientToken: accountName=" + accountName + " decryptedClientId=" + decryptedClientId);
        if (!hasDatabaseFile()) {
            return null;
        }
        SQLiteDatabase db = getReadableDatabase();
        String selection = "login = ? AND clientId = ?";
        String[] selectionArgs = new String[]{accountName, decryptedClientId};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        try (Cursor cursor = db.query("token", tokenColumns, selection, selectionArgs, groupBy, having, orderBy)) {
            // No order is given, so when several rows match, the first row the cursor returns wins
            // and the rest are ignored.
            while (cursor.moveToNext()) {
                String token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
                @NonNull TokenResult sdkToken = TokenResult.Companion.create(token, decryptedClientId);
                Logger.debug("getClientToken: got token " + sdkToken);
                return sdkToken;
            }
        }
        Logger.debug("getClientToken: no token");
        return null;
    }

    public void dropClientTokenByTokenValue(@NonNull String clientTokenValue) {
        Logger.debug("dropClientTokenByTokenValue");
        if (!hasDatabaseFile()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        String selection = "token = ?";
        String[] selectionArgs = new String[]{clientTokenValue};
        // Deletes every row holding this exact token value, whatever login or client it belongs
        // to; rows is 0 when none match.
        int res = db.delete("token", selection, selectionArgs);
        Logger.debug("dropClientTokenByTokenValue: rows=" + res);
    }

    @Nullable
    @SuppressLint("NewApi")
    public TokenResult getClientTokenByAccountName(@NonNull String accountName) {
        Logger.debug("getClientToken: accountName=" + accountName);
        if (!hasDatabaseFile()) {
            return null;
        }
        SQLiteDatabase db = getReadableDatabase();
        String selection = "login = ?";
        String[] selectionArgs = new String[]{accountName};
        String[] columns = new String[]{"token", "clientId"};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        try (Cursor cursor = db.query("token", columns, selection, selectionArgs, groupBy, having, orderBy)) {
            while (cursor.moveToNext()) {
                int clientTokenColumnIndex = cursor.getColumnIndexOrThrow("token");
                int clientIdColumnIndex = cursor.getColumnIndexOrThrow("clientId");
                String token = cursor.getString(clientTokenColumnIndex);
                String clientId = cursor.getString(clientIdColumnIndex);
                // Unlike getClientToken, the client id is read from the row, so the result carries
                // whichever client the first row for this login belongs to.
                @NonNull TokenResult sdkToken = TokenResult.Companion.create(token, clientId);
                Logger.debug("getClientToken: got token " + sdkToken);
                return sdkToken;
            }
        }
        Logger.debug("getClientToken: no token");
        return null;
    }

    /**
     * Checked before any open, because opening through this helper on a missing file would create
     * an empty database that has no token table.
     */
    private boolean hasDatabaseFile() {
        return context.getDatabasePath("AccountManager.db").exists();
    }

    public long getClientTokenCount() {
        if (hasDatabaseFile()) {
            SQLiteDatabase db = getReadableDatabase();
            // Counts all rows in the token table, across every login and client.
            return DatabaseUtils.queryNumEntries(db, "token");
        } else {
            return 0L;
        }
    }

    public void dropClientTokenByAccountName(@NonNull String accountName) {
        Logger.debug("dropClientTokenByAccountName: accountName=" + accountName);
        if (!hasDatabaseFile()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        String selection = "login = ?";
        String[] selectionArgs = new String[]{accountName};
        // Removes the tokens stored for this login across every clientId.
        int res = db.delete("token", selection, selectionArgs);
        Logger.debug("dropClientTokenByAccountName: rows=" + res);
    }
}
