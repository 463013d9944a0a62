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
public final class ReporterFactory implements Factory<Synchronizer> {
    /**
     * Produces a Synchronizer through PassportModule.provideSynchronizer. The result type, not
     * the class name, says what is built.
     */
    public final PassportModule module;

    public final Provider<AccountsProperties> environmentProvider;

    /**
     * Supplies the ExperimentsSchema, the second module argument.
     */
    public final Provider<ExperimentsSchema> clockProvider;

    public ReporterFactory(PassportModule module, Provider<AccountsProperties> environmentProvider, Provider<ExperimentsSchema> clockProvider) {
        this.module = module;
        this.environmentProvider = environmentProvider;
        this.clockProvider = clockProvider;
    }

    public static Synchronizer provideReporter(PassportModule module, AccountsProperties accountsProperties, ExperimentsSchema experimentsSchema) {
        // A null Synchronizer throws NullPointerException with the message below.
        return (Synchronizer) Preconditions.checkNotNull(module.provideSynchronizer(accountsProperties,experimentsSchema),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Synchronizer get() {
        // The properties are resolved before the schema, and both are resolved anew on every call.
        return provideReporter(this.module,this.environmentProvider.get(),this.clockProvider.get());
    }

    public static ReporterFactory create(PassportModule module, Provider<AccountsProperties> environmentProvider, Provider<ExperimentsSchema> clockProvider)  {
        return new ReporterFactory(module,environmentProvider,clockProvider);
    }
}
