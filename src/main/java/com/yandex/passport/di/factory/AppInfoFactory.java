package com.yandex.passport.di.factory;

import com.yandex.passport.database.AppInfo;
import com.yandex.passport.database.Clients;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AppInfo that wraps the Clients taken from clientsProvider. Since PassportModule
 * builds a new Clients per call, each get() here also wraps a new one unless that provider is
 * scoped.
 */
public final class AppInfoFactory implements Factory<AppInfo> {
  /**
   * The module is only the receiver for provideContextInfoHolder. No other member of it is used
   * here.
   */
  public final PassportModule module;
  public final Provider<Clients> clientsProvider;

  public AppInfoFactory(PassportModule module, 
                       Provider<Clients> clientsProvider) {
    this.module = module;
    this.clientsProvider = clientsProvider;
  }

  public static AppInfoFactory create(PassportModule module, 
                                      Provider<Clients> clientsProvider) {
    return new AppInfoFactory(module, clientsProvider);
  }

  public static AppInfo provideContextInfoHolder(PassportModule instance,
      Clients clients) {
    // This can only throw if a subclass of PassportModule overrides provideContextInfoHolder to
    // return null.
    return Preconditions.checkNotNull(instance.provideContextInfoHolder(clients), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Asks clientsProvider once per call and passes the result straight on. Two get() calls ask it
   * twice.
   */
  @Override public AppInfo get() {
    return provideContextInfoHolder(module, clientsProvider.get());
  }
}
