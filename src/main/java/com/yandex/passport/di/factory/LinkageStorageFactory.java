/*
 * Supplies LinkageStorage objects. get() pulls an AccountStorage from its provider and routes it
 * through the static provideLinkageStorage. That method calls
 * PassportModule.provideUserRepository, whose name does not match its LinkageStorage result, and
 * turns a null result into a NullPointerException. The module wraps the given AccountStorage in a
 * new LinkageStorage on each call.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.linkage.LinkageStorage;
import com.yandex.passport.accounts.update.AccountStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinkageStorageFactory implements Factory<LinkageStorage> {
  public final PassportModule module;
  public final Provider<AccountStorage> accountStorageProvider;

  public LinkageStorageFactory(PassportModule module, 
                           Provider<AccountStorage> accountStorageProvider) {
    this.module = module;
    this.accountStorageProvider = accountStorageProvider;
  }

  public static LinkageStorageFactory create(PassportModule module, 
      Provider<AccountStorage> accountStorageProvider) {
    return new LinkageStorageFactory(module, accountStorageProvider);
  }

  public static LinkageStorage provideLinkageStorage(PassportModule instance,
      AccountStorage accounts) {
    return Preconditions.checkNotNull(instance.provideUserRepository(accounts), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LinkageStorage get() {
    return provideLinkageStorage(module, accountStorageProvider.get());
  }
}
