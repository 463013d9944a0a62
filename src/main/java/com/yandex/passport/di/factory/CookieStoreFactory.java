/*
 * Creates a CookieStore for Dagger from a Context, a ClientStorage and a LocaleHelper, each pulled
 * from its own provider when get is called. PassportModule does the construction. This factory
 * only forwards the three values and turns a null result into an exception.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.accounts.util.LocaleHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.network.CookieStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.network.CookieStore"
 */
public final class CookieStoreFactory implements Factory<CookieStore> {
    /**
     * Produces a CookieStore through PassportModule.provideCookieStore from a Context, a
     * ClientStorage and a LocaleHelper.
     */
    public final PassportModule module;

    public final Provider<Context> contextProvider;

    public final Provider<ClientStorage> clientStorageProvider;

    public final Provider<LocaleHelper> localeHelperProvider;

    public CookieStoreFactory(PassportModule module, Provider<Context> contextProvider, Provider<ClientStorage> clientStorageProvider, Provider<LocaleHelper> localeHelperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.localeHelperProvider = localeHelperProvider;
    }

    public static CookieStore provideCookieStore(PassportModule module, Context context, ClientStorage clientStorage, LocaleHelper localeHelper) {
        // A null from module.provideCookieStore makes checkNotNull throw NullPointerException
        // carrying this message, so injection sites never see null.
        return (CookieStore) Preconditions.checkNotNull(module.provideCookieStore(context,clientStorage,localeHelper),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CookieStore get() {
        // Providers resolve left to right (context, then client storage, then locale helper), and
        // all three are asked again on each call.
        return provideCookieStore(this.module, this.contextProvider.get(), this.clientStorageProvider.get(), this.localeHelperProvider.get());
    }
}
