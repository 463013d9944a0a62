/*
 * MailAppsLoader posts this to its main-thread Handler; it passes the loaded list to
 * onSuccessMainThread, so that callback runs on the main thread.
 */
package com.yandex.passport.a.validation;

import java.util.List;

public final class DeliverMailAppsTask implements Runnable {
    public final MailAppsLoader viewModel;
    public final List mailApps;

    public DeliverMailAppsTask(MailAppsLoader viewModel, List mailApps) {
        this.viewModel = viewModel;
        this.mailApps = mailApps;
    }

    @Override
    public final void run() {
        this.viewModel.onSuccessMainThread.invoke(this.mailApps);
    }
}
