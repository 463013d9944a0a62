/*
 * Click listener that calls the host dialog's callReportAndFinish bridge on every tap; the clicked
 * view is not used.
 */
package com.yandex.passport.accountselector;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final AccountSelectorDialog host;

    public ReloadClickListener(final AccountSelectorDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        AccountSelectorDialog.callReportAndFinish(host);
    }
}
