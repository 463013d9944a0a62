/*
 * Supplies an ExperimentsSchema built from an ExperimentsStorage and ExperimentsOverrides through
 * PassportModule.provideAccountsRegistry. The two input types are the ones that
 * ExperimentsStorageFactory and ExperimentsOverridesFactory return. Both inputs come from
 * providers that get() queries on every call. A null schema is rejected with a
 * NullPointerException.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.experiments.ExperimentsOverrides;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.ExperimentsStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExperimentsSchemaFactory implements Factory<ExperimentsSchema> {
    public final PassportModule module;
    public final Provider<ExperimentsStorage> experimentsStorageProvider;
    public final Provider<ExperimentsOverrides> experimentsOverridesProvider;

    public ExperimentsSchemaFactory(PassportModule module, Provider<ExperimentsStorage> experimentsStorageProvider, Provider<ExperimentsOverrides> experimentsOverridesProvider) {
        this.module = module;
        this.experimentsStorageProvider = experimentsStorageProvider;
        this.experimentsOverridesProvider = experimentsOverridesProvider;
    }

    public static ExperimentsSchemaFactory create(PassportModule module, Provider<ExperimentsStorage> experimentsStorageProvider, Provider<ExperimentsOverrides> experimentsOverridesProvider) {
        return new ExperimentsSchemaFactory(module, experimentsStorageProvider, experimentsOverridesProvider);

    }

    /**
     * The module receives storage before overrides.
     */
    public static ExperimentsSchema provideExperimentsSchema(PassportModule instance, ExperimentsStorage experimentsStorage, ExperimentsOverrides experimentsOverrides) {
        return Preconditions.checkNotNull(instance.provideAccountsRegistry(experimentsStorage, experimentsOverrides), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ExperimentsSchema get() {
        // Storage is resolved first; if that throws, the overrides provider is never queried.
        return provideExperimentsSchema(module, experimentsStorageProvider.get(), experimentsOverridesProvider.get());
    }

}
