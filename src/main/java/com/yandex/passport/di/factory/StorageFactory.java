/*
 * Supplies a core Storage by resolving a Context and an AccountSyncHandler and passing them to
 * PassportModule.provideStorage. Construction stores the references, and each get() queries both
 * providers and the module again. A null Storage is rejected with a NullPointerException.
 */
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
public final class StorageFactory implements Factory<Storage> {
    /**
     * Produces the Storage through PassportModule.provideStorage from a Context and an
     * AccountSyncHandler.
     */
    public final PassportModule module;

    /**
     * Queried first on each get(); if it throws, the sync handler is never resolved.
     */
    public final Provider<Context> contextProvider;

    /**
     * Queried after the Context on each get(), and a new value is requested every time.
     */
    public final Provider<AccountSyncHandler> accountSyncHandlerProvider;

    public StorageFactory(PassportModule module, Provider<Context> contextProvider, Provider<AccountSyncHandler> accountSyncHandlerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountSyncHandlerProvider = accountSyncHandlerProvider;
    }

    public static Storage provideStorage(PassportModule module, Context context, AccountSyncHandler accountSyncHandler) {
        // checkNotNull throws NullPointerException with this message when the module returns null;
        // otherwise the value is returned as Storage.
        return (Storage) Preconditions.checkNotNull(module.provideStorage(context,accountSyncHandler),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Storage get() {
        return provideStorage(this.module,this.contextProvider.get(),this.accountSyncHandlerProvider.get());
    }

    /**
     * Only stores the arguments, in the same way as the constructor; no provider is queried until
     * get().
     */
    public static StorageFactory create(PassportModule module, Provider<Context> contextProvider, Provider<AccountSyncHandler> accountSyncHandlerProvider)  {
        return new StorageFactory(module,contextProvider,accountSyncHandlerProvider);
    }
}
