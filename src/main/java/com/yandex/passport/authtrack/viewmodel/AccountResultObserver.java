package com.yandex.passport.authtrack.viewmodel;

import androidx.lifecycle.Observer;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

/** A loaded account is asked about in the secure QR dialog when that is on, else in the plain one. */
public final class AccountResultObserver<T> implements Observer<MasterAccount> {
    private final SendAuthToTrackActivity activity;
    private final boolean showSecureQrAuthDialog;

    public AccountResultObserver(SendAuthToTrackActivity activity, boolean showSecureQrAuthDialog) {
        this.activity = activity;
        this.showSecureQrAuthDialog = showSecureQrAuthDialog;
    }

    @Override
    public void onChanged(MasterAccount account) {
        // The flag is fixed at construction, so a given observer always opens the same kind of
        // dialog.
        if (showSecureQrAuthDialog) {
            SendAuthToTrackActivity.showQrAcceptDialog(activity, account);
        } else {
            SendAuthToTrackActivity.showAcceptAuthDialog(activity, account);
        }
    }
}
