package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.core.accounts.sync.Storage;
import com.yandex.passport.accounts.update.AccountSyncHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.core.accounts.sync.Storage"
 */
public final class AccountDatabaseFactory implements Factory<Storage> {
    /**
     * Produces the Storage through PassportModule.provideStorage from a Context and an
     * AccountSyncHandler.
     */
    public final PassportModule module;

    public final Provider<Context> contextProvider;

    /**
     * Supplies the AccountSyncHandler argument.
     */
    public final Provider<AccountSyncHandler> dbProvider;

    public AccountDatabaseFactory(PassportModule module, Provider<Context> contextProvider, Provider<AccountSyncHandler> dbProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dbProvider = dbProvider;
    }

    public static Storage provideAccountDatabase(PassportModule module, Context context, AccountSyncHandler accountSyncHandler) {
        // A null Storage throws NullPointerException instead of being injected.
        return (Storage) Preconditions.checkNotNull(module.provideStorage(context,accountSyncHandler),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Storage get() {
        // Both providers, and the module, are called on every get().
        return provideAccountDatabase(this.module,this.contextProvider.get(),this.dbProvider.get());
    }

    public static AccountDatabaseFactory create(PassportModule module, Provider<Context> contextProvider, Provider<AccountSyncHandler> dbProvider)  {
        return new AccountDatabaseFactory(module,contextProvider,dbProvider);
    }
}
