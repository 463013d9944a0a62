/*
 * Click listener that, like ReloadClickListener, calls the host dialog's callReportAndFinish on
 * every tap and ignores the clicked view.
 */
package com.yandex.passport.accountselector;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final AccountSelectorDialog host;

    public RetryClickListener(final AccountSelectorDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        AccountSelectorDialog.callReportAndFinish(host);
    }
}
