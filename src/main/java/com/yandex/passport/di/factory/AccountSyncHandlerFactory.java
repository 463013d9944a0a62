/*
 * Puts the account-sync handler into the object graph. The constructor only stores the module and
 * eight providers. get() pulls one value from each provider and passes them to the static
 * provideAccountSyncHandler. That method forwards them to PassportModule and rejects a null result
 * before returning it.
 */
package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.linkage.LinkageRefresher;
import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.accounts.update.AccountSyncHandler;
import com.yandex.passport.accounts.update.AccountsCache;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.update.AccountsSynchronizer;
import com.yandex.passport.accounts.update.SyncScheduler;
import com.yandex.passport.analytics.SyncConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles an AccountSyncHandler from eight dependencies via
 * PassportModule.provideAccountSyncHandler. Nothing is cached: each get() resolves all eight
 * providers and calls the module anew.
 */
public final class AccountSyncHandlerFactory implements Factory<AccountSyncHandler> {
  /**
   * This is where the work is delegated; the static provideAccountSyncHandler calls this module's
   * instance method of the same name.
   */
  public final PassportModule module;

  /**
   * The module receives the Context together with the seven other resolved dependencies.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AccountManagerHelper> accountManagerHelperProvider;

  public final Provider<SyncScheduler> accountSyncSchedulerProvider;

  public final Provider<AccountsCache> accountsCacheProvider;

  public final Provider<AccountsSynchronizer> accountsSynchronizerProvider;

  public final Provider<LinkageRefresher> linkageCacheRefresherProvider;

  /**
   * Yields AccountsProvider, the same type AccountsProviderFactory produces.
   */
  public final Provider<AccountsProvider> filteredAccountsProvider;

  /**
   * Yields a SyncConfig.
   */
  public final Provider<SyncConfig> syncConfigProvider;

  /**
   * Storing the providers does not call them, so no dependency is created until get() runs.
   */
  public AccountSyncHandlerFactory(PassportModule module, Provider<Context> contextProvider,
      Provider<AccountManagerHelper> accountManagerHelperProvider,
      Provider<SyncScheduler> accountSyncSchedulerProvider,
      Provider<AccountsCache> accountsCacheProvider,
      Provider<AccountsSynchronizer> accountsSynchronizerProvider,
      Provider<LinkageRefresher> linkageCacheRefresherProvider,
      Provider<AccountsProvider> filteredAccountsProvider,
      Provider<SyncConfig> syncConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountManagerHelperProvider = accountManagerHelperProvider;
    this.accountSyncSchedulerProvider = accountSyncSchedulerProvider;
    this.accountsCacheProvider = accountsCacheProvider;
    this.accountsSynchronizerProvider = accountsSynchronizerProvider;
    this.linkageCacheRefresherProvider = linkageCacheRefresherProvider;
    this.filteredAccountsProvider = filteredAccountsProvider;
    this.syncConfigProvider = syncConfigProvider;
  }

  @Override
  public AccountSyncHandler get() {
    // Java evaluates arguments left to right, so the providers resolve in parameter order. If one
    // provider throws, the providers after it are never called and no handler is built.
    return provideAccountSyncHandler(module, contextProvider.get(), accountManagerHelperProvider.get(), accountSyncSchedulerProvider.get(), accountsCacheProvider.get(), accountsSynchronizerProvider.get(), linkageCacheRefresherProvider.get(), filteredAccountsProvider.get(), syncConfigProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order and no checks of its own.
   */
  public static AccountSyncHandlerFactory create(PassportModule module,
      Provider<Context> contextProvider,
      Provider<AccountManagerHelper> accountManagerHelperProvider,
      Provider<SyncScheduler> accountSyncSchedulerProvider,
      Provider<AccountsCache> accountsCacheProvider,
      Provider<AccountsSynchronizer> accountsSynchronizerProvider,
      Provider<LinkageRefresher> linkageCacheRefresherProvider,
      Provider<AccountsProvider> filteredAccountsProvider,
      Provider<SyncConfig> syncConfigProvider) {
    return new AccountSyncHandlerFactory(module, contextProvider, accountManagerHelperProvider, accountSyncSchedulerProvider, accountsCacheProvider, accountsSynchronizerProvider, linkageCacheRefresherProvider, filteredAccountsProvider, syncConfigProvider);
  }

  /**
   * Being static, this can be called with values already resolved, skipping the providers. Null
   * arguments are not checked here and go straight to the module.
   */
  public static AccountSyncHandler provideAccountSyncHandler(PassportModule instance, Context context,
      AccountManagerHelper accountManagerHelper, SyncScheduler accountSyncScheduler,
      AccountsCache accountsCache, AccountsSynchronizer accountsSynchronizer,
      LinkageRefresher linkageCacheRefresher, AccountsProvider filteredAccounts,
      SyncConfig syncConfig) {
    AccountSyncHandler accountSyncHandler = instance.provideAccountSyncHandler(context, accountManagerHelper, accountSyncScheduler, accountsCache, accountsSynchronizer, linkageCacheRefresher, filteredAccounts, syncConfig);
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never yields null.
    Preconditions.checkNotNull(accountSyncHandler, "Cannot return null from a non-@Nullable @Provides method");
    return accountSyncHandler;
  }
}
