/*
 * Dagger factory that builds a new LocaleHelper from an AccountsProperties value. get() reads the
 * provider on each call and delegates to newInstance, while create only wraps the provider.
 */
package com.yandex.passport.accounts.util;

import com.yandex.passport.account.AccountsProperties;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelperFactory implements
  Factory<LocaleHelper> {
    public final Provider<AccountsProperties> provider;

    public HelperFactory(Provider<AccountsProperties> propertiesProvider) {
        this.provider = propertiesProvider;
    }

    @Override
    public LocaleHelper get() {
        // No caching: each get() yields a new LocaleHelper.
        return newInstance(this.provider.get());
    }

    public static HelperFactory create(Provider<AccountsProperties> propertiesProvider) {
        return new HelperFactory(propertiesProvider);
    }

    public static LocaleHelper newInstance(AccountsProperties accountsProperties) {
        return new LocaleHelper(accountsProperties);
    }
}
