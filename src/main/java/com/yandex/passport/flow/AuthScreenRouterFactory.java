/*
 * Dagger factory for AuthScreenRouter: get pulls a CommonViewModel from the provider on each call
 * and hands it to newInstance, so every get yields a new router, while create just wraps a
 * provider in a factory.
 */
package com.yandex.passport.flow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthScreenRouterFactory implements Factory<AuthScreenRouter> {
    public final Provider<CommonViewModel> provider;

    public AuthScreenRouterFactory(Provider<CommonViewModel> provider) {
        this.provider = provider;
    }

    @Override
    public AuthScreenRouter get() {
        return newInstance(this.provider.get());
    }

    public static AuthScreenRouterFactory create(Provider<CommonViewModel> provider) {
        return new AuthScreenRouterFactory(provider);
    }

    public static AuthScreenRouter newInstance(CommonViewModel commonViewModel) {
        return new AuthScreenRouter(commonViewModel);
    }
}
