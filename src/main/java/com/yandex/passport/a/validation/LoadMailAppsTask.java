/*
 * Background body queued by MailAppsLoader.loadMailApps; it only calls the static execute, which
 * performs the package query.
 */
package com.yandex.passport.a.validation;

public final class LoadMailAppsTask implements Runnable {
    public final MailAppsLoader viewModel;

    public LoadMailAppsTask(MailAppsLoader viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        MailAppsLoader.execute(this.viewModel);
    }
}
