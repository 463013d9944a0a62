/*
 * Models one account event as a broadcast action plus a uid. Changes are built either one at a
 * time or as a list from an account diff. Each can be turned into an Intent whose extras are the
 * uid's bundle. The intent carries only the action and the extras; sending it is left to the
 * caller.
 */
package com.yandex.passport.announce;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.AccountRowsDiff;
import com.yandex.passport.account.Uid;

import java.util.ArrayList;
import java.util.List;

/**
 * A change of one account, announced inside the host application as a broadcast.
 */
public final class AccountChange {

    /**
     * These strings become the intent actions that receivers must match.
     */
    public static final String ACTION_ADDED = "com.yandex.passport.client.ACCOUNT_ADDED";
    public static final String ACTION_UPDATED = "com.yandex.passport.client.ACCOUNT_UPDATED";
    public static final String ACTION_REMOVED = "com.yandex.passport.client.ACCOUNT_REMOVED";
    public static final String ACTION_TOKEN_CHANGED = "com.yandex.passport.client.TOKEN_CHANGED";

    @NonNull
    private final String action;
    @NonNull
    private final Uid uid;

    private AccountChange(@NonNull String action, @NonNull Uid uid) {
        this.action = action;
        this.uid = uid;
    }

    @NonNull
    public static AccountChange from(@NonNull String action, @NonNull Uid uid) {
        // The action is not checked against the constants, so any string is accepted.
        return new AccountChange(action, uid);
    }

    /**
     * One change per added, updated (and token changed) and removed account of the diff; rows
     * without a readable uid are left out.
     */
    @NonNull
    public static List<AccountChange> from(@NonNull AccountRowsDiff diff) {
        List<AccountChange> changes = new ArrayList<>();
        // Changes are listed by group in this order: added, updated, token changed, removed.
        // Within a group they follow the diff's order. An account in both updated and
        // masterTokenUpdated yields two changes.
        add(changes, ACTION_ADDED, diff.added);
        add(changes, ACTION_UPDATED, diff.updated);
        add(changes, ACTION_TOKEN_CHANGED, diff.masterTokenUpdated);
        add(changes, ACTION_REMOVED, diff.removed);
        return changes;
    }

    private static void add(@NonNull List<AccountChange> changes, @NonNull String action, @NonNull List<AccountRecord> records) {
        for (AccountRecord record : records) {
            Uid uid = uidOf(record);
            if (uid != null) {
                changes.add(new AccountChange(action, uid));
            }
        }
    }

    @Nullable
    private static Uid uidOf(@NonNull AccountRecord record) {
        // A null uidString, or one that fromSerialized returns null for, gives null, and the row
        // is then skipped.
        return record.uidString != null ? Uid.factory.fromSerialized(record.uidString) : null;
    }

    @NonNull
    public Intent createIntent() {
        Intent intent = new Intent(action);
        // Only the uid's bundle goes into the extras; the kind of change is told by the action
        // string alone.
        intent.putExtras(uid.toBundle());
        return intent;
    }

    @NonNull
    @Override
    public String toString() {
        return "AccountChange(action=" + action + ", uid=" + uid + ")";
    }
}
