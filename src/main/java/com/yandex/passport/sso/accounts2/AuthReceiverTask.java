/*
 * Syncs a single account, given by its uid, through the process-wide component's sync helper with
 * the RECEIVER operation, then completes the broadcast's pending result.
 */
package com.yandex.passport.sso.accounts2;

import android.content.BroadcastReceiver;

import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;

public final class AuthReceiverTask implements Runnable {
    public final String $accountUid;
    public final BroadcastReceiver.PendingResult $result;

    public AuthReceiverTask(String accountUid, BroadcastReceiver.PendingResult pendingResult) {
        this.$accountUid = accountUid;
        this.$result = pendingResult;
    }

    @Override
    public final void run() {
        try {
            try {
                PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
                component.getSsoAccountsSyncHelper().syncAccount(this.$accountUid, SsoAccountsSyncHelper.SyncOperation.RECEIVER);
            } catch (Throwable throwable) {
                // Non-exception throwables are wrapped before being reported.
                Exception exception = throwable instanceof Exception ? (Exception) throwable : null;
                // Failures are logged and not rethrown, so the broadcast still ends normally.
                Logger.error(exception == null ? new Exception(throwable) : exception);
            }
        } finally {
            // Sits in finally so the pending broadcast is finished on every path; Android keeps an
            // unfinished async broadcast pending until it times out.
            this.$result.finish();
        }
    }
}
