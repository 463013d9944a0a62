/*
 * Dismisses the fragment whenever the dialog is cancelled rather than closed by a button.
 */
package com.yandex.passport.suspicious.login;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final SuspiciousEnterFragment viewModel;

    @Override
    public final void onCancel(DialogInterface dialog) {
        SuspiciousEnterFragment.access$dismiss(this.viewModel);
    }

    public CancelListener(SuspiciousEnterFragment viewModel) {
        this.viewModel = viewModel;
    }
}
