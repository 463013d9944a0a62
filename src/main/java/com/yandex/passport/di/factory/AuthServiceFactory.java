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
public final class AuthServiceFactory implements Factory<PassportAccountActions> {
    /**
     * Builds a PassportAccountActions by delegating to PassportModule.provideLoginSession. The
     * module reference is shared: every get() goes through this same instance.
     */
    public final PassportModule module;

    public final Provider<Context> contextProvider;

    public final Provider<AccountsProvider> serviceProvider;

    /**
     * Supplies the EnvironmentUrlProviders argument. The field names in this class do not follow
     * the types they supply, so rewire by type.
     */
    public final Provider<EnvironmentUrlProviders> storageProvider;

    public final Provider<AccountSyncHandler> cacheProvider;

    public final Provider<PreferencesHelper> settingsProvider;

    public final Provider<Clock> clientProvider;

    public final Provider<AppContextHelper> sessionProvider;

    public final Provider<AccountStorage> trackerProvider;

    public final Provider<EventReporter> routerProvider;

    public AuthServiceFactory(PassportModule module, Provider<Context> contextProvider, Provider<AccountsProvider> serviceProvider, Provider<EnvironmentUrlProviders> storageProvider, Provider<AccountSyncHandler> cacheProvider, Provider<PreferencesHelper> settingsProvider, Provider<Clock> clientProvider, Provider<AppContextHelper> sessionProvider, Provider<AccountStorage> trackerProvider, Provider<EventReporter> routerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.trackerProvider = trackerProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Arguments pass straight through in parameter order. A null result from the module throws
     * NullPointerException with the message below, so it never reaches the injection site.
     */
    public static PassportAccountActions provideAuthService(PassportModule module, Context context, AccountsProvider accountsProvider, EnvironmentUrlProviders environmentUrlProviders, AccountSyncHandler accountSyncHandler, PreferencesHelper preferencesHelper, Clock clock, AppContextHelper appContextHelper, AccountStorage accountStorage, EventReporter eventReporter) {
        return (PassportAccountActions) Preconditions.checkNotNull(module.provideLoginSession(context,accountsProvider,environmentUrlProviders,accountSyncHandler,preferencesHelper,clock,appContextHelper,accountStorage,eventReporter),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PassportAccountActions get() {
        // Each call resolves all nine providers left to right and calls the module again. No
        // instance is kept here, so any reuse depends on the providers or the module.
        return provideAuthService(this.module,this.contextProvider.get(),this.serviceProvider.get(),this.storageProvider.get(),this.cacheProvider.get(),this.settingsProvider.get(),this.clientProvider.get(),this.sessionProvider.get(),this.trackerProvider.get(),this.routerProvider.get());
    }

    /**
     * Equivalent to the constructor. No argument is checked for null here, so a null provider only
     * fails later, inside get().
     */
    public static AuthServiceFactory create(PassportModule module, Provider<Context> contextProvider, Provider<AccountsProvider> serviceProvider, Provider<EnvironmentUrlProviders> storageProvider, Provider<AccountSyncHandler> cacheProvider, Provider<PreferencesHelper> settingsProvider, Provider<Clock> clientProvider, Provider<AppContextHelper> sessionProvider, Provider<AccountStorage> trackerProvider, Provider<EventReporter> routerProvider)  {
        return new AuthServiceFactory(module,contextProvider,serviceProvider,storageProvider,cacheProvider,settingsProvider,clientProvider,sessionProvider,trackerProvider,routerProvider);
    }
}
