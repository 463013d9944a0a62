/*
 * Factory that builds a fresh LinkageRefresher on each get() from values taken from two injected
 * providers.
 */
package com.yandex.passport.linkage;

import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkageRefresherFactory implements Factory<LinkageRefresher> {
    public final Provider<EnvironmentUrlProviders> linkageApiProvider;
    public final Provider<LinkageStorage> linkageStorageProvider;

    public LinkageRefresherFactory(Provider<EnvironmentUrlProviders> linkageApiProvider, Provider<LinkageStorage> linkageStorageProvider) {
        this.linkageApiProvider = linkageApiProvider;
        this.linkageStorageProvider = linkageStorageProvider;
    }

    /**
     * Only wraps the constructor; no values are drawn from the providers until get() is called.
     */
    public static LinkageRefresherFactory create(Provider<EnvironmentUrlProviders> linkageApiProvider, Provider<LinkageStorage> linkageStorageProvider) {
        return new LinkageRefresherFactory(linkageApiProvider, linkageStorageProvider);
    }

    /**
     * Builds directly from ready values, bypassing the providers.
     */
    public static LinkageRefresher newInstance(EnvironmentUrlProviders linkageApi, LinkageStorage linkageStorage) {
        return new LinkageRefresher(linkageApi, linkageStorage);
    }

    @Override
    public LinkageRefresher get() {
        // Each call asks both providers again and returns a new instance; nothing is cached here.
        return newInstance(linkageApiProvider.get(), linkageStorageProvider.get());
    }
}
