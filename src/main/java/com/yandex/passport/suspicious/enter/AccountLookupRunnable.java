/*
 * Looks up the stored account with a given uid and hands the outcome to SuspiciousEnterViewModel.
 * A found account is posted to masterAccountEvent, which the fragment turns into its greeting. A
 * miss is posted to the error data as an AuthError with code account.not_found.
 */
package com.yandex.passport.suspicious.enter;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.ui.AuthError;

public final class AccountLookupRunnable implements Runnable {
    public final long uid;
    public final SuspiciousEnterViewModel viewModel;

    @Override
    public final void run() {
        SuspiciousEnterViewModel suspiciousEnterViewModel = this.viewModel;
        long j = this.uid;
        MasterAccount masterAccount = SuspiciousEnterViewModel.access$getAccountsRetriever$p(suspiciousEnterViewModel).getAccounts().findUserByUidValue(j);
        if (masterAccount == null) {
            SuspiciousEnterViewModel suspiciousEnterViewModel2 = this.viewModel;
            StringBuilder sb = new StringBuilder();
            sb.append("Account with uid ");
            // The message text takes its uid from the view model's push payload, not from the uid
            // field passed to the constructor.
            sb.append(SuspiciousEnterViewModel.access$getSuspiciousEnterPush$p(suspiciousEnterViewModel2).getUid());
            sb.append(" not found");
            AuthError authError = new AuthError("account.not_found", new Exception(sb.toString()));
            this.viewModel.getErrorData().postValue(authError);
        } else {
            this.viewModel.masterAccountEvent.postValue(masterAccount);
        }
    }

    public AccountLookupRunnable(SuspiciousEnterViewModel suspiciousEnterViewModel, long j) {
        this.viewModel = suspiciousEnterViewModel;
        this.uid = j;
    }
}
