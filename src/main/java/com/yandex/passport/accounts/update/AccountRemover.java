/*
 * Removes stored accounts, either behind a package-name and resource check or directly.
 * removeAccount decides whether removal is allowed, reports the attempt and then calls
 * removeAccountSync with auto-login disabled. removeAccountSync hands the work to AccountStorage
 * and blocks the calling thread on a latch until RemoveAccountCallback reports back, turning a
 * stored failure into PassportRuntimeUnknownException.
 */
package com.yandex.passport.accounts.update;

import android.content.Context;

import com.yandex.passport.R;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.text.StringsKt;

public final class AccountRemover {
    /**
     * Entries are prefixes, not full names: any package name starting with one of them passes.
     */
    public static final String[] TRUSTED_PACKAGES = {"ru.yandex.mail", "ru.yandex.disk", "com.yandex.passport.testapp", "yandex.auto"};
    public final Context context;
    public final Database accountsRetriever;
    public final AccountStorage accountsUpdater;
    public final EventReporter eventReporter;

    public AccountRemover(Context context, Database accountsRetriever, AccountStorage accountsUpdater, EventReporter eventReporter) {
        this.context = context;
        this.accountsRetriever = accountsRetriever;
        this.accountsUpdater = accountsUpdater;
        this.eventReporter = eventReporter;
    }

    public final void removeAccount(Uid uid) throws PassportRuntimeUnknownException {
        boolean isCallerTrusted = false;
        // The check uses the package name of the held Context, compared case-sensitively with
        // startsWith.
        String callingPackageName = context.getPackageName();
        for (String packageName : TRUSTED_PACKAGES) {
            if (StringsKt.startsWith(callingPackageName, packageName, false)) {
                isCallerTrusted = true;
                break;
            }
        }
        // When no prefix matches, the boolean resource passport_accounts_remove_allowed decides.
        if (!isCallerTrusted) {
            isCallerTrusted = context.getResources().getBoolean(R.bool.passport_accounts_remove_allowed);
        }
        // The attempt is reported whether or not it is allowed, before the exception is thrown.
        eventReporter.reportRemoveAccountAttempt(isCallerTrusted);
        if (!isCallerTrusted) {
            throw new PassportRuntimeUnknownException("Unauthorized attempt to remove account.");
        }
        removeAccountSync(uid, true);
    }

    /**
     * An unknown uid returns quietly with nothing removed and nothing thrown.
     */
    public final void removeAccountSync(final Uid uid, boolean disableAutoLogin) throws PassportRuntimeUnknownException {
        MasterAccount masterAccount = accountsRetriever.retrieve().findUserByUid(uid);
        if (masterAccount != null) {
            final AtomicReference atomicReference = new AtomicReference();
            // A latch of one lets exactly one callback call, success or failure, release the wait.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            accountsUpdater.removeAccount(masterAccount, new RemoveAccountCallback(countDownLatch, uid, atomicReference), disableAutoLogin);
            try {
                // Blocks with no time limit until the callback counts down; an interrupt becomes
                // PassportRuntimeUnknownException.
                countDownLatch.await();
                if (atomicReference.get() != null) {
                    throw new PassportRuntimeUnknownException((Throwable) atomicReference.get());
                }
            } catch (InterruptedException e) {
                throw new PassportRuntimeUnknownException("timeout while waiting for account removal");
            }
        }
    }
}
