package com.yandex.passport.di.factory;

import com.yandex.passport.database.AppInfo;
import com.yandex.passport.database.Clients;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AppInfo that wraps the Clients taken from contextInfoProvider. Since PassportModule
 * builds a new Clients per call, each get() here also wraps a new one unless that provider is
 * scoped.
 */
public final class ContextInfoHolderFactory implements Factory<AppInfo> {
  public final PassportModule module;
  public final Provider<Clients> contextInfoProvider;

  public ContextInfoHolderFactory(PassportModule module, 
                       Provider<Clients> contextInfoProvider) {
    this.module = module;
    this.contextInfoProvider = contextInfoProvider;
  }

  public static ContextInfoHolderFactory create(PassportModule module, 
                                      Provider<Clients> contextInfoProvider) {
    return new ContextInfoHolderFactory(module, contextInfoProvider);
  }

  public static AppInfo provideContextInfoHolder(PassportModule instance,
      Clients contextInfo) {
    // This can only throw if a subclass of PassportModule overrides provideContextInfoHolder to
    // return null.
    return Preconditions.checkNotNull(instance.provideContextInfoHolder(contextInfo), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public AppInfo get() {
    return provideContextInfoHolder(module, contextInfoProvider.get());
  }
}
