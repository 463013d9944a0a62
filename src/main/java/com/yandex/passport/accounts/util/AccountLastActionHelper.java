/*
 * Keeps, per account, the last add or delete in the clients store. An account diff becomes one
 * stored action per row with a readable uid, and a single action can also be stored directly.
 * getLastActions reads everything back from the same store and keys it by uid.
 */
package com.yandex.passport.accounts.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.AccountRowsDiff;
import com.yandex.passport.account.Clock;
import com.yandex.passport.account.Uid;
import com.yandex.passport.database.Clients;
import com.yandex.passport.sso.accounts.AccountAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remembers, per account, whether it was last added or deleted and when, for sharing accounts
 * between applications.
 */
public class AccountLastActionHelper {

    @NonNull
    private final Clients clients;
    @NonNull
    private final Clock clock;

    public AccountLastActionHelper(@NonNull Clients clients, @NonNull Clock clock) {
        this.clients = clients;
        this.clock = clock;
    }

    /**
     * Added and updated accounts are marked added now, removed ones deleted now.
     */
    public void updateLastActions(@NonNull AccountRowsDiff diff) {
        // Removed rows are marked last, after the added and updated ones.
        mark(diff.added, AccountAction.ActionType.ADD);
        mark(diff.updated, AccountAction.ActionType.ADD);
        mark(diff.removed, AccountAction.ActionType.DELETE);
    }

    public void updateLastAction(@NonNull AccountAction action) {
        clients.putLastAction(action);
    }

    @NonNull
    public Map<Uid, AccountAction> getLastActions() {
        // When the store returns several actions for one uid, the one iterated last wins in the
        // map.
        Map<Uid, AccountAction> actions = new HashMap<>();
        for (AccountAction action : clients.getLastActions()) {
            actions.put(action.getUid(), action);
        }
        return actions;
    }

    private void mark(@NonNull List<AccountRecord> records, @NonNull AccountAction.ActionType type) {
        for (AccountRecord record : records) {
            // Rows whose uidString is null, or does not parse to a uid, are skipped without a
            // record.
            Uid uid = record.uidString != null ? Uid.factory.fromSerialized(record.uidString) : null;
            if (uid != null) {
                // The clock is read twice per row, once for seconds and once for milliseconds.
                // Each row gets its own readings, so rows of one diff may carry slightly different
                // times.
                clients.putLastAction(new AccountAction(uid, clock.currentTimeSeconds(), type, clock.currentTimeMillis()));
            }
        }
    }
}
