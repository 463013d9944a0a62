/*
 * Keeps GCM subscriptions, each a uid with a token hash, in the gcm_subscriptions table of the
 * database opened through the Clients helper. insertSubscription writes a serialized uid and its
 * hash. getSubscriptions reads every row back into GcmSubscription objects. removeSubscription
 * deletes rows by serialized uid. All three rely on Uid.serialize and Uid deserialize agreeing on
 * one string form.
 */
package com.yandex.passport.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.yandex.passport.account.GcmSubscription;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.Uid;

import java.util.ArrayList;
import java.util.List;

public class AppInfo {


    /**
     * Supplies the database connections; getSubscriptions also takes its projection from
     * Clients.GcmSubscriptionsTable.COLUMNS.
     */
    @NonNull
    public final Clients databaseHelper;

    public AppInfo(@NonNull Clients databaseHelper) {
        this.databaseHelper = databaseHelper;
    }


    public void insertSubscription(@NonNull GcmSubscription subscription) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uid", subscription.getUid().serialize());
        values.put("gcm_token_hash", subscription.getGcmTokenHash());
        // insert signals failure by returning -1 instead of throwing, so a failed write is only
        // logged and the caller gets no indication of it.
        long res = db.insert("gcm_subscriptions", null, values);
        if (res == -1L) {
            Logger.error("insertSubscription: insert failed");
        } else {
            Logger.debug("insertSubscription: done");
        }
    }

    @NonNull
    @SuppressLint("NewApi")
    public List<GcmSubscription> getSubscriptions() {
        List<GcmSubscription> result = new ArrayList<>();
        SQLiteDatabase sqlDb = databaseHelper.getReadableDatabase();
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        // There is no filter and the default order is used, so every stored subscription is read;
        // try-with-resources closes the cursor even if a column lookup throws.
        try (Cursor cursor = sqlDb.query("gcm_subscriptions", Clients.GcmSubscriptionsTable.COLUMNS, selection, selectionArgs, groupBy, having, orderBy)) {
            while (cursor.moveToNext()) {
                String uidString = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
                String gcmTokenHash = cursor.getString(cursor.getColumnIndexOrThrow("gcm_token_hash"));
                Uid uid = Uid.Companion.deserialize(uidString);
                if (uid == null) {
                    // rows with an unparseable uid are skipped
                    continue;
                }
                GcmSubscription subscription = new GcmSubscription(uid, gcmTokenHash);
                result.add(subscription);
            }
        }
        return result;
    }

    public void removeSubscription(@NonNull Uid uid) {
        SQLiteDatabase sqlDb = databaseHelper.getReadableDatabase();
        String whereClause = "uid = ?";
        String[] whereArgs = {uid.serialize()};
        // Matches the same serialized form that insertSubscription stored, so every row for that
        // uid is removed; an unknown uid deletes nothing.
        sqlDb.delete("gcm_subscriptions", whereClause, whereArgs);
    }
}
