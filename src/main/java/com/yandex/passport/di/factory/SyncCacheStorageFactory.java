/*
 * Yields a SyncCacheStorage for Dagger from a Context and a Clock. get resolves the context
 * provider and then the clock provider, and delegates to the static provideSyncCacheStorage. That
 * method lets PassportModule build the storage and turns a null into an exception. create stores
 * the providers without resolving them.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.account.Clock;
import com.yandex.passport.core.accounts.sync.SyncCacheStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.core.accounts.sync.SyncCacheStorage"
 */
public final class SyncCacheStorageFactory implements Factory<SyncCacheStorage> {
    /**
     * Produces a SyncCacheStorage through PassportModule.provideSyncCacheStorage from a Context
     * and a Clock.
     */
    public final PassportModule module;

    public final Provider<Context> contextProvider;

    public final Provider<Clock> clockProvider;

    public SyncCacheStorageFactory(PassportModule module, Provider<Context> contextProvider, Provider<Clock> clockProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
    }

    public static SyncCacheStorage provideSyncCacheStorage(PassportModule module, Context context, Clock clock) {
        // A null from provideSyncCacheStorage makes checkNotNull throw NullPointerException with
        // this message.
        return (SyncCacheStorage) Preconditions.checkNotNull(module.provideSyncCacheStorage(context,clock),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SyncCacheStorage get() {
        // Both providers are asked again on every call; this factory keeps no storage instance
        // between calls.
        return provideSyncCacheStorage(this.module,this.contextProvider.get(),this.clockProvider.get());
    }

    public static SyncCacheStorageFactory create(PassportModule module, Provider<Context> contextProvider, Provider<Clock> clockProvider)  {
        return new SyncCacheStorageFactory(module,contextProvider,clockProvider);
    }
}
