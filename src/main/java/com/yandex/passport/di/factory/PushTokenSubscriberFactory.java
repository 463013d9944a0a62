/*
 * Supplies a PushTokenSubscriber built from AccountsProperties, AppInfo, an AccountsProvider, an
 * AccountStorage and EnvironmentUrlProviders, passed in that order to
 * PassportModule.providePushTokenSubscriber. The factory records the module and the five providers
 * when it is created and resolves nothing until get(). Each get() call queries all five providers
 * and the module again, so no subscriber is kept here. A null subscriber from the module ends in a
 * NullPointerException.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.database.AppInfo;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.push.PushTokenSubscriber;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PushTokenSubscriberFactory implements Factory<PushTokenSubscriber> {
    public final PassportModule module;
    public final Provider<AccountsProperties> accountsPropertiesProvider;
    public final Provider<AppInfo> appInfoProvider;
    /**
     * Yields the AccountsProvider that the module receives as accountProvider.
     */
    public final Provider<AccountsProvider> accountProviderProvider;
    public final Provider<AccountStorage> accountStorageProvider;
    public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;

    /**
     * Keeps the references as given without any null check, so a null provider only fails when
     * get() uses it.
     */
    public PushTokenSubscriberFactory(PassportModule module, Provider<AccountsProperties> accountsPropertiesProvider, Provider<AppInfo> appInfoProvider, Provider<AccountsProvider> accountProviderProvider, Provider<AccountStorage> accountStorageProvider, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider) {
        this.module = module;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
        this.appInfoProvider = appInfoProvider;
        this.accountProviderProvider = accountProviderProvider;
        this.accountStorageProvider = accountStorageProvider;
        this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
    }

    public static PushTokenSubscriberFactory create(PassportModule module,
            Provider<AccountsProperties> accountsPropertiesProvider, Provider<AppInfo> appInfoProvider, Provider<AccountsProvider> accountProviderProvider, Provider<AccountStorage> accountStorageProvider, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider) {
        return new PushTokenSubscriberFactory(module, accountsPropertiesProvider, appInfoProvider, accountProviderProvider, accountStorageProvider, environmentUrlProvidersProvider);
    }

    /**
     * The arguments follow the module method's order, and all five types differ, so a call with
     * the arguments in the wrong order does not compile.
     */
    public static PushTokenSubscriber providePushTokenSubscriber(PassportModule instance, AccountsProperties accountsProperties, AppInfo appInfo, AccountsProvider accountProvider, AccountStorage accountStorage, EnvironmentUrlProviders environmentUrlProviders) {
        return Preconditions.checkNotNull(instance.providePushTokenSubscriber(accountsProperties, appInfo, accountProvider, accountStorage, environmentUrlProviders), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PushTokenSubscriber get() {
        // Providers are queried in argument order, from properties through URL providers. If one
        // throws, the later ones are skipped and the module is not called.
        return providePushTokenSubscriber(module, accountsPropertiesProvider.get(), appInfoProvider.get(), accountProviderProvider.get(), accountStorageProvider.get(), environmentUrlProvidersProvider.get());
    }
}
