/*
 * A Callable factory for the view model: each call builds one from the component's accounts reader
 * and environment URL providers.
 */
package com.yandex.passport.authtrack.viewmodel;

import com.yandex.passport.di.component.PassportProcessGlobalComponent;

import java.util.concurrent.Callable;

/** Builds the binding view model from the process component. */
public final class ViewModelInitializer implements Callable<SendAuthToTrackViewModel> {
    private final PassportProcessGlobalComponent component;

    public ViewModelInitializer(PassportProcessGlobalComponent component) {
        this.component = component;
    }

    @Override
    public SendAuthToTrackViewModel call() {
        // Each call returns a new object; nothing is cached here.
        return new SendAuthToTrackViewModel(component.getAccountsReader(), component.getEnvironmentUrlProviders());
    }
}
