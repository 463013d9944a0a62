/*
 * Dismisses the fragment when its dialog button is clicked, whichever button index is passed.
 */
package com.yandex.passport.suspicious.login;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final SuspiciousEnterFragment viewModel;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SuspiciousEnterFragment.access$dismiss(this.viewModel);
    }

    public DismissClickListener(SuspiciousEnterFragment viewModel) {
        this.viewModel = viewModel;
    }
}
