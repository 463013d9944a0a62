/*
 * Builds PassportAccountActions objects by forwarding nine dependencies to
 * PassportModule.provideLoginSession. The factory holds one provider per dependency. get()
 * resolves all nine in the constructor's parameter order and passes them, with the module, to the
 * static providePassportAccountActions, which calls the module and null-checks the result. create
 * is a static shortcut to the constructor, and the static method can also be called directly with
 * objects already in hand.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.Clock;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountSyncHandler;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.accounts.util.PassportAccountActions"
 */
public final class PassportAccountActionsFactory implements Factory<PassportAccountActions> {
    /**
     * Builds a PassportAccountActions by delegating to PassportModule.provideLoginSession. The
     * module reference is shared: every get() goes through this same instance.
     */
    public final PassportModule module;

    /**
     * Context handed first to provideLoginSession; this provider is asked again for every
     * PassportAccountActions that is built.
     */
    public final Provider<Context> contextProvider;

    public final Provider<AccountsProvider> accountsProviderProvider;

    /**
     * Supplies the EnvironmentUrlProviders argument.
     */
    public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;

    public final Provider<AccountSyncHandler> accountSyncHandlerProvider;

    public final Provider<PreferencesHelper> preferencesHelperProvider;

    public final Provider<Clock> clockProvider;

    public final Provider<AppContextHelper> appContextHelperProvider;

    public final Provider<AccountStorage> accountStorageProvider;

    public final Provider<EventReporter> eventReporterProvider;

    /**
     * Stores the references as given, with no null checks, so a null provider only fails later,
     * with NullPointerException, when get() dereferences it.
     */
    public PassportAccountActionsFactory(PassportModule module, Provider<Context> contextProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider, Provider<AccountSyncHandler> accountSyncHandlerProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Clock> clockProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountStorage> accountStorageProvider, Provider<EventReporter> eventReporterProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountsProviderProvider = accountsProviderProvider;
        this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
        this.accountSyncHandlerProvider = accountSyncHandlerProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.clockProvider = clockProvider;
        this.appContextHelperProvider = appContextHelperProvider;
        this.accountStorageProvider = accountStorageProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static PassportAccountActions providePassportAccountActions(PassportModule module, Context context, AccountsProvider accountsProvider, EnvironmentUrlProviders environmentUrlProviders, AccountSyncHandler accountSyncHandler, PreferencesHelper preferencesHelper, Clock clock, AppContextHelper appContextHelper, AccountStorage accountStorage, EventReporter eventReporter) {
        // The module method called is provideLoginSession. The cast narrows checkNotNull's result
        // to the declared return type and would throw ClassCastException for any other object. A
        // null return throws NullPointerException carrying the message.
        return (PassportAccountActions) Preconditions.checkNotNull(module.provideLoginSession(context,accountsProvider,environmentUrlProviders,accountSyncHandler,preferencesHelper,clock,appContextHelper,accountStorage,eventReporter),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PassportAccountActions get() {
        // All ten arguments are computed before the call, left to right: the module first, then
        // Context, AccountsProvider, EnvironmentUrlProviders, AccountSyncHandler,
        // PreferencesHelper, Clock, AppContextHelper, AccountStorage and EventReporter. An
        // exception from any provider stops the chain before the module is reached.
        return providePassportAccountActions(this.module,this.contextProvider.get(),this.accountsProviderProvider.get(),this.environmentUrlProvidersProvider.get(),this.accountSyncHandlerProvider.get(),this.preferencesHelperProvider.get(),this.clockProvider.get(),this.appContextHelperProvider.get(),this.accountStorageProvider.get(),this.eventReporterProvider.get());
    }

    public static PassportAccountActionsFactory create(PassportModule module, Provider<Context> contextProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider, Provider<AccountSyncHandler> accountSyncHandlerProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Clock> clockProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountStorage> accountStorageProvider, Provider<EventReporter> eventReporterProvider)  {
        // Only forwards to the constructor; it adds no checks or caching.
        return new PassportAccountActionsFactory(module,contextProvider,accountsProviderProvider,environmentUrlProvidersProvider,accountSyncHandlerProvider,preferencesHelperProvider,clockProvider,appContextHelperProvider,accountStorageProvider,eventReporterProvider);
    }
}
