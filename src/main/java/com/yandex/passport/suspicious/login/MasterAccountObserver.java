/*
 * Handles each logged-in account event for the fragment. It reports the account through the
 * fragment's EventReporter, reports its uid separately, and then passes the uid to the fragment's
 * onLoginSuccess.
 */
package com.yandex.passport.suspicious.login;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.authbytrack.observe.EventObserver;

import kotlin.jvm.internal.Intrinsics;

public final class MasterAccountObserver<T> implements EventObserver<MasterAccount> {
    public final SuspiciousEnterFragment viewModel;

    @Override
    public final void onChanged(MasterAccount masterAccount) {
        // A null account throws before any reporting happens.
        Intrinsics.checkNotNullParameter(masterAccount, "it");
        EventReporter eventReporter = SuspiciousEnterFragment.access$getEventReporter$p(this.viewModel);
        // mask 2 leaves the boolean argument at its default
        EventReporter.reportAccountWithDefaults(eventReporter, masterAccount, false, 2, null);
        // The same accessor is read again, so both reports go to the reporter the fragment holds
        // at that moment.
        eventReporter = SuspiciousEnterFragment.access$getEventReporter$p(this.viewModel);
        eventReporter.reportAccountUid(masterAccount.getUid());
        // Runs only after both reports, and it receives the uid rather than the whole account.
        SuspiciousEnterFragment.access$onLoginSuccess(this.viewModel, masterAccount.getUid());
    }

    public MasterAccountObserver(SuspiciousEnterFragment viewModel) {
        this.viewModel = viewModel;
    }
}
