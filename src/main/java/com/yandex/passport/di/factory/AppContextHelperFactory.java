/*
 * Supplies an AppContextHelper by resolving a Context and a LocaleHelper and passing them to
 * PassportModule.providePassportContext. Nothing is resolved at construction. Each get() queries
 * both providers and the module anew and turns a null result into a NullPointerException.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.accounts.util.LocaleHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppContextHelperFactory implements Factory<AppContextHelper> {
    public final PassportModule module;
    public final Provider<Context> contextProvider;
    public final Provider<LocaleHelper> localeHelperProvider;

    public AppContextHelperFactory(PassportModule module, Provider<Context> contextProvider, Provider<LocaleHelper> localeHelperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.localeHelperProvider = localeHelperProvider;
    }

    public static AppContextHelperFactory create(PassportModule module, Provider<Context> contextProvider, Provider<LocaleHelper> localeHelperProvider) {
        return new AppContextHelperFactory(module, contextProvider, localeHelperProvider);
    }

    /**
     * Can be used without providers when the Context and LocaleHelper are already at hand.
     */
    public static AppContextHelper provideAppContextHelper(PassportModule instance, Context context, LocaleHelper localeHelper) {
        return Preconditions.checkNotNull(instance.providePassportContext(context, localeHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppContextHelper get() {
        // The Context is resolved before the LocaleHelper.
        return provideAppContextHelper(module, contextProvider.get(), localeHelperProvider.get());
    }

}
