/*
 * Dagger factory that builds an AccountResolver from three providers. Each get() resolves the
 * context, passport API and login builder providers at that moment and returns a new resolver.
 */
package ru.yandex.metrica.auth;

import android.content.Context;

import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportLoginProperties;

import javax.inject.Provider;

public final class PassportTokenProviderFactory implements dagger.internal.Factory<AccountResolver> {
    private final Provider<Context> contextProvider;
    private final Provider<PassportApi> apiProvider;
    private final Provider<PassportLoginProperties.Builder> builderProvider;

    public PassportTokenProviderFactory(Provider<Context> contextProvider,
                                        Provider<PassportApi> apiProvider,
                                        Provider<PassportLoginProperties.Builder> builderProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.builderProvider = builderProvider;
    }

    /**
     * Static entry point that only wraps the constructor with the three providers.
     */
    public static PassportTokenProviderFactory create(Provider<Context> contextProvider,
                                                      Provider<PassportApi> apiProvider,
                                                      Provider<PassportLoginProperties.Builder> builderProvider) {
        return new PassportTokenProviderFactory(contextProvider, apiProvider, builderProvider);
    }

    /**
     * Builds a resolver directly from ready values, with no providers involved.
     */
    public static AccountResolver newInstance(Context context,
                                                PassportApi api,
                                                PassportLoginProperties.Builder builder) {
        return new AccountResolver(context, api, builder);
    }

    @Override
    public AccountResolver get() {
        return newInstance(contextProvider.get(),
                apiProvider.get(),
                builderProvider.get());
    }
}
