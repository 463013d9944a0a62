/*
 * Exposes PassportModule.provideSynchronizer as a Factory<Synchronizer>, built from
 * AccountsProperties and an ExperimentsSchema. get() resolves both providers and forwards them,
 * with the module, to the static provideSynchronizer, which rejects a null result.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.sso.accounts.Synchronizer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.sso.accounts.Synchronizer"
 */
public final class SynchronizerFactory implements Factory<Synchronizer> {
    /**
     * Produces a Synchronizer through PassportModule.provideSynchronizer.
     */
    public final PassportModule module;

    public final Provider<AccountsProperties> accountsPropertiesProvider;

    public final Provider<ExperimentsSchema> experimentsSchemaProvider;

    /**
     * Stores references without checks; a null provider fails only once get() calls it.
     */
    public SynchronizerFactory(PassportModule module, Provider<AccountsProperties> accountsPropertiesProvider, Provider<ExperimentsSchema> experimentsSchemaProvider) {
        this.module = module;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
        this.experimentsSchemaProvider = experimentsSchemaProvider;
    }

    public static Synchronizer provideSynchronizer(PassportModule module, AccountsProperties accountsProperties, ExperimentsSchema experimentsSchema) {
        // NullPointerException with the message below is thrown if provideSynchronizer returns
        // null.
        return (Synchronizer) Preconditions.checkNotNull(module.provideSynchronizer(accountsProperties,experimentsSchema),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Synchronizer get() {
        // AccountsProperties is requested before ExperimentsSchema, and both are requested again
        // on every call; no Synchronizer is kept here.
        return provideSynchronizer(this.module,this.accountsPropertiesProvider.get(),this.experimentsSchemaProvider.get());
    }

    public static SynchronizerFactory create(PassportModule module, Provider<AccountsProperties> accountsPropertiesProvider, Provider<ExperimentsSchema> experimentsSchemaProvider)  {
        // Static shortcut to the constructor.
        return new SynchronizerFactory(module,accountsPropertiesProvider,experimentsSchemaProvider);
    }
}
