/*
 * Saves an account, merging it with any stored entry of the same uid and name, and reports the
 * outcome to analytics. addOrUpdateAccount looks the account up through Database. On a hit, it
 * rebuilds the account under the stored name with merged stash data before saving through
 * AccountStorage. Each call that reaches the save step reports exactly one of "update",
 * "add_success" or "add_fail".
 */
package com.yandex.passport.accounts.update;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.LegacyExtraData;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.Stash;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.EventReporter;

public final class AccountAdder {
    public final AccountStorage accountsUpdater;
    public final Database accountsRetriever;
    public final EventReporter eventReporter;

    public AccountAdder(AccountStorage accountStorage, Database database, EventReporter eventReporter) {
        this.accountsUpdater = accountStorage;
        this.accountsRetriever = database;
        this.eventReporter = eventReporter;
    }

    /**
     * Always asks AccountStorage to notify about the change.
     */
    public final ModernAccount addAccount(ModernAccount modernAccount, AnalyticsEvents.EventBase eventBase) throws AccountException {
        return addOrUpdateAccount(modernAccount, eventBase, true);
    }

    public final ModernAccount addOrUpdateAccount(ModernAccount modernAccount, AnalyticsEvents.EventBase eventBase, boolean notifyChanges) throws AccountException {
        // The lookup runs before the try block, so a failure here propagates without an "add_fail"
        // report.
        AccountRecord accountRecord = accountsRetriever.retrieve().findEntry(modernAccount.getUid(), modernAccount.getAccountName());
        ModernAccount result;
        String str;
        try {
            if (accountRecord != null) {
                MasterAccount record = accountRecord.toRecord();
                // Takes the stash from the stored record when it converts, otherwise rebuilds it
                // from the entry's legacy extra-data body.
                Stash stash = record != null ? record.getStash() : Stash.factory.fromPinCodeHolder(LegacyExtraData.factory.parse(accountRecord.legacyExtraDataBody));
                // Keeps the stored account name rather than the incoming one, and overlays the
                // incoming stash onto the stored one.
                result = modernAccount.copy(accountRecord.name, mergeStash(stash, modernAccount.getStash()));
                accountsUpdater.saveAccount(result, eventBase, notifyChanges);
                str = "update";
            } else {
                accountsUpdater.saveAccount(modernAccount, eventBase, notifyChanges);
                str = "add_success";
                result = modernAccount;
            }
        } catch (Throwable th) {
            eventReporter.reportAccountAddition(eventBase.getEvent(), modernAccount.getUid().getValue(), "add_fail");
            throw th;
        }
        // The success event is sent outside the try block, so an error thrown while reporting
        // success is not also reported as "add_fail".
        eventReporter.reportAccountAddition(eventBase.getEvent(), modernAccount.getUid().getValue(), str);
        return result;
    }

    /**
     * A null new stash keeps the stored stash as is; otherwise the stored one calls mergeWith with
     * the new one.
     */
    private final Stash mergeStash(Stash stash, Stash stash2) {
        return stash2 != null ? stash.mergeWith(stash2) : stash;
    }
}
