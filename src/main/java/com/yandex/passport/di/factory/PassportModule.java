/*
 * Builds the passport components from their collaborators. Each method takes already-built
 * dependencies and returns a newly constructed object, and the module holds no fields, so any
 * sharing of results is decided by its callers, such as the factory classes in this package.
 * Outputs feed one another: the AnalyticsTrackerWrapper from provideReporter goes into
 * EventReporter and DomikStatefulReporter. EventReporter and AccountStorage go into many sync,
 * login and token builders. AccountsCache, SyncScheduler and AccountsSynchronizer meet in
 * AccountSyncHandler. Method names often differ from the types they return, so go by return types.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import androidx.annotation.NonNull;
import com.yandex.passport.database.AppInfo;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.LegacyDatabaseHelper;
import com.yandex.passport.database.PreferencesHelper;
import android.accounts.AccountManager;
import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.R;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.Clock;
import com.yandex.passport.announce.AccountsChangeAnnouncer;
import com.yandex.passport.announce.Preferences;
import com.yandex.passport.authenticator.RemoteDataSource;
import com.yandex.passport.linkage.AccountLinker;
import com.yandex.passport.linkage.LinkageRefresher;
import com.yandex.passport.linkage.LinkageStorage;
import com.yandex.passport.linkage.LinkedAccountFinder;
import com.yandex.passport.core.accounts.sync.Storage;
import com.yandex.passport.core.accounts.sync.SyncCacheStorage;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.internal.token.management.Analytics;
import com.yandex.passport.internal.token.management.LoginService;
import com.yandex.passport.accounts.update.AccountAdder;
import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.accounts.update.AccountRemover;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountSyncHandler;
import com.yandex.passport.accounts.update.Accounts;
import com.yandex.passport.accounts.update.AccountsCache;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.update.AccountsSynchronizer;
import com.yandex.passport.accounts.update.AccountsUpdaterRoute;
import com.yandex.passport.accounts.update.Database;
import com.yandex.passport.accounts.update.SyncScheduler;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.AuthenticatorSession;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.DomikErrorReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.MetricaParamsProvider;
import com.yandex.passport.analytics.SyncConfig;
import com.yandex.passport.accounts.autologin.AutoLoginAccountSelector;
import com.yandex.passport.accounts.bundle.AccountsBundleHelper;
import com.yandex.passport.a.devicehash.AccountHasher;
import com.yandex.passport.internal.sms.DeviceInfo;
import com.yandex.passport.experiments.AccountsManager;
import com.yandex.passport.experiments.ExperimentsOverrides;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.ExperimentsStorage;
import com.yandex.passport.accounts.AccountFacade;
import com.yandex.passport.network.CookieStore;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.push.Client;
import com.yandex.passport.push.ClientConfig;
import com.yandex.passport.push.ClientRequest;
import com.yandex.passport.push.PushTokenSubscriber;
import com.yandex.passport.sso.accounts.SsoApplicationsResolver;
import com.yandex.passport.sso.accounts.SyncCoordinator;
import com.yandex.passport.sso.accounts.Synchronizer;
import com.yandex.passport.sso.accounts2.SsoAccountsSyncHelper;
import com.yandex.passport.support.misc.DebugInfoProvider;
import com.yandex.passport.bindphone.AccountsLoader;
import com.yandex.passport.webcase.StatusTracker;
import com.yandex.passport.accounts.util.AccountsProcessor;
import com.yandex.passport.accounts.util.Auth;
import com.yandex.passport.accounts.util.ClientChooser;
import com.yandex.passport.accounts.util.LocaleHelper;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import dagger.Lazy;

public class PassportModule {
  /**
   * Returns a new Clients bound to the given Context on each call. ClientsFactory reaches it, and
   * provideContextInfoHolder wraps the result into AppInfo.
   */
  @NonNull
  public Clients provideContextInfo(@NonNull final Context context) {
    return new Clients(context);
  }

  /**
   * Builds a LegacyDatabaseHelper, which LegacyDatabaseHelperFactory reaches. The helper becomes
   * the backEndRemoteTask argument of provideAccountsSynchronizer, provideTokenProvider and
   * provideAuthenticatorSession.
   */
  @NonNull
  public LegacyDatabaseHelper provideSharedPrefs(@NonNull final Context context) {
    return new LegacyDatabaseHelper(context);
  }

  /**
   * This one-argument overload of provideDeviceInfo returns a PreferencesHelper. The two-argument
   * overload returns a DeviceInfo that is built on a PreferencesHelper. PreferencesHelperFactory
   * calls this overload and DeviceInfoFactory calls the other, so renaming either one breaks the
   * factory that relies on it.
   */
  @NonNull
  public PreferencesHelper provideDeviceInfo(@NonNull final Context context) {
    return new PreferencesHelper(context);
  }

  /**
   * Wraps an existing Clients in a new AppInfo. The AppInfo is later one of the inputs of
   * providePushTokenSubscriber.
   */
  @NonNull
  public AppInfo provideContextInfoHolder(@NonNull final Clients appContextInfo) {
    return new AppInfo(appContextInfo);
  }

    /**
     * Returns a new Clock on each call. The Clock is the time input of SyncCacheStorage,
     * AccountManagerHelper, SyncScheduler, LinkedAccountFinder, ExperimentsStorage,
     * AccountsManager, AuthenticatorSession and PassportAccountActions. Whether these share one
     * Clock depends on how callers scope this result.
     */
    @NonNull
    public Clock provideEnvironment() {
        return new Clock();
    }

    /**
     * Reads the sync adapter content authority from resources, so the
     * passport_sync_adapter_content_authority string must exist; otherwise Context.getString
     * throws Resources.NotFoundException. The literal 86400L passed alongside it is the same one
     * that provideSyncScheduler passes, and the two are independent.
     */
    @NonNull
    public SyncCacheStorage provideSyncCacheStorage(@NonNull Context context, @NonNull Clock environment) {
        return new SyncCacheStorage(context, context.getString(R.string.passport_sync_adapter_content_authority), 86400L, environment);
    }

    /**
     * Forwards the URL providers, AccountAdder, AccountsProperties, Clients and EventReporter in
     * declared order. The resulting LoginController is itself an input of
     * provideDomikPassportController.
     */
    @NonNull
    public LoginController provideLoginController(@NonNull EnvironmentUrlProviders backendProvider, @NonNull AccountAdder tokenSynchronizer,
                                                  @NonNull AccountsProperties accountsProperties, @NonNull Clients clientOperator,
                                                  @NonNull EventReporter eventReporter) {
        return new LoginController(backendProvider, tokenSynchronizer, accountsProperties, clientOperator, eventReporter);
    }

    /**
     * Obtains the platform AccountManager with AccountManager.get(context), passes it first and
     * passes the same Context again as the third argument. The AccountManagerHelper then feeds
     * AccountStorage, AccountsUpdaterRoute, AccountSyncHandler, AccountHasher and
     * DebugInfoProvider.
     */
    @NonNull
    public AccountManagerHelper provideAccountManagerHelper(@NonNull Context context, @NonNull Accounts masterAccounts, @NonNull EventReporter reporter,
                                                            @NonNull PreferencesHelper preferencesHelper, @NonNull Clock environment) {
        return new AccountManagerHelper(AccountManager.get(context), masterAccounts, context, reporter, preferencesHelper, environment);
    }

    /**
     * Builds the push Client that ClientProviderFactory reaches through this differently named
     * method. The Client also goes into provideDomikPassportController as providerHelper.
     */
    @NonNull
    public Client provideProviderHelper(@NonNull Context context, @NonNull AccountsProperties accountsProperties) {
        return new Client(context, accountsProperties);
    }

    /**
     * Creates a new ExperimentsOverrides from the application Context. provideAccountsRegistry
     * combines it with ExperimentsStorage, and provideDomikPassportController takes it as
     * localStore.
     */
    @NonNull
    public ExperimentsOverrides provideLocalStore(@NonNull Context applicationContext) {
        return new ExperimentsOverrides(applicationContext);
    }

    /**
     * Assembles the AccountFacade from twenty-two collaborators, forwarded positionally in exactly
     * the declared parameter order. Parameter names often differ from their types (the Analytics
     * is tokenProvider, the AccountsRemover is tokenManager), so match by type when adding or
     * reordering.
     */
    @NonNull
    public AccountFacade provideDomikPassportController(@NonNull PreferencesHelper environmentData,
                                                        @NonNull AccountsProvider masterAccountsFetcher,
                                                        @NonNull AccountStorage userRepository,
                                                        @NonNull EnvironmentUrlProviders backendProvider,
                                                        @NonNull AccountsProperties accountsProperties,
                                                        @NonNull LoginController loginController,
                                                        @NonNull AutoLoginAccountSelector autoLoginAccountSelector,
                                                        @NonNull EventReporter eventReporter,
                                                        @NonNull AccountsRemover tokenManager,
                                                        @NonNull Analytics tokenProvider,
                                                        @NonNull ClientRequest registrar,
                                                        @NonNull Client providerHelper,
                                                        @NonNull LinkedAccountFinder userAccountsFetcher,
                                                        @NonNull AccountLinker userAccountsStore,
                                                        @NonNull DebugInfoProvider packageInfoProvider,
                                                        @NonNull AccountRemover masterAccountRemover,
                                                        @NonNull PassportAccountActions loginSession,
                                                        @NonNull LinkageRefresher userRepositoryUpdater,
                                                        @NonNull AccountsProcessor masterTokenObtainer,
                                                        @NonNull Auth authenticator,
                                                        @NonNull ExperimentsOverrides localStore,
                                                        @NonNull ClientConfig clientConfig) {
        return new AccountFacade(environmentData, masterAccountsFetcher, userRepository, backendProvider, accountsProperties, loginController,
                                 autoLoginAccountSelector, eventReporter, tokenManager, tokenProvider,
                                 registrar, providerHelper, userAccountsFetcher, userAccountsStore, packageInfoProvider, masterAccountRemover,
                                 loginSession, userRepositoryUpdater, masterTokenObtainer, authenticator, localStore, clientConfig);
    }

    /**
     * Wraps the given AnalyticsTrackerWrapper in a new DomikStatefulReporter. When that wrapper
     * comes from provideReporter, its params provider is already attached.
     */
    @NonNull
    public DomikStatefulReporter provideDomikStatefulReporter(@NonNull AnalyticsTrackerWrapper analyticsTrackerWrapper) {
        return new DomikStatefulReporter(analyticsTrackerWrapper);
    }

    /**
     * The constructor order differs from the parameter order: the LoginService (tokenAccess) is
     * passed before the Clients (clientOperator). When editing either the signature or the
     * RemoteDataSource constructor, align the call with the constructor, not with this signature.
     */
    @NonNull
    public RemoteDataSource provideRemoteDataSource(@NonNull Context context,
                                                    @NonNull AccountsProvider masterAccountsFetcher,
                                                    @NonNull Clients clientOperator,
                                                    @NonNull LoginService tokenAccess,
                                                    @NonNull AccountsRemover accountsRemover) {
        return new RemoteDataSource(context, masterAccountsFetcher, tokenAccess, clientOperator, accountsRemover);
    }

    /**
     * Builds the sync Storage on an AccountSyncHandler. That handler itself needs AccountsCache,
     * SyncScheduler, AccountsSynchronizer and more, so producing a Storage requires most of the
     * account-sync graph.
     */
    @NonNull
    public Storage provideStorage(@NonNull Context context, @NonNull AccountSyncHandler syncScheduler) {
        return new Storage(context, syncScheduler);
    }

    /**
     * The ClientStorage built here is the clientDao input of AccountHasher, AccountsManager and
     * DebugInfoProvider, and the clientStorage input of CookieStore.
     */
    @NonNull
    public ClientStorage provideClientStorage(@NonNull Context context, @NonNull AccountsProperties accountsProperties) {
        return new ClientStorage(context, accountsProperties);
    }

    /**
     * Creates the wrapper around the metrics reporter, then attaches a MetricaParamsProvider built
     * from ExperimentsStorage and AppContextHelper before returning it. Consumers given this
     * result, such as EventReporter and DomikStatefulReporter, therefore receive a wrapper whose
     * params provider is already set. Returning before setParamsProvider would hand out a wrapper
     * without it.
     */
    @NonNull
    public AnalyticsTrackerWrapper provideReporter(@NonNull IReporterInternal reporterInternal,
                                                   @NonNull ExperimentsStorage experimentsStorage,
                                                   @NonNull AppContextHelper appContextHelper) {
        AnalyticsTrackerWrapper permanentParamsProvider = new AnalyticsTrackerWrapper(reporterInternal);
        permanentParamsProvider.setParamsProvider(new MetricaParamsProvider(experimentsStorage, appContextHelper));
        return permanentParamsProvider;
    }

    /**
     * Wraps an AnalyticsTrackerWrapper in a new EventReporter. Twelve other builders in this
     * module take an EventReporter, from provideLoginController to provideLoginSession.
     */
    @NonNull
    public EventReporter provideReportingWrapper(@NonNull AnalyticsTrackerWrapper analyticsTrackerWrapper) {
        return new EventReporter(analyticsTrackerWrapper);
    }

    /**
     * Returns an AutoLoginAccountSelector built from the AccountsRemover, PreferencesHelper and
     * AccountsProperties. The selector is later an input of provideDomikPassportController.
     */
    @NonNull
    public AutoLoginAccountSelector provideCredentials(@NonNull AccountsRemover accountRemover, @NonNull PreferencesHelper preferencesHelper,
                                                       @NonNull AccountsProperties accountsProperties) {
        return new AutoLoginAccountSelector(accountRemover, preferencesHelper, accountsProperties);
    }

    /**
     * Creates the announce-package Preferences from the Context. This is a separate type from
     * PreferencesHelper.
     */
    @NonNull
    public Preferences providePreferences(@NonNull Context context) {
        return new Preferences(context);
    }

    /**
     * AccountsChangeAnnouncer arrives as a dagger Lazy, so the route can be built before the
     * announcer exists. The announcer is created on the first Lazy.get(), and later calls on that
     * Lazy return the same instance.
     */
    @NonNull
    public AccountsUpdaterRoute provideAccountsUpdater(@NonNull AccountManagerHelper accountManagerHelper, @NonNull Clients clientOperator,
                                                       @NonNull SyncCacheStorage syncCache, @NonNull Lazy<AccountsChangeAnnouncer> accountChangeReporter,
                                                       @NonNull PreferencesHelper preferencesHelper, @NonNull EventReporter eventReporter) {
        return new AccountsUpdaterRoute(accountManagerHelper, clientOperator, syncCache, accountChangeReporter, preferencesHelper, eventReporter);
    }

    /**
     * Unlike provideAccountsUpdater, this takes AccountsChangeAnnouncer directly, so the announcer
     * must already exist at call time. The resulting AccountStorage feeds AccountsCache,
     * SyncScheduler, AccountsSynchronizer, LinkageStorage and several account builders.
     */
    @NonNull
    public AccountStorage provideRepository(@NonNull AccountManagerHelper accountManagerHelper, @NonNull AccountsChangeAnnouncer accountChangeReporter,
                                            @NonNull EventReporter eventReporter, @NonNull LoginService tokenAccess) {
        return new AccountStorage(accountManagerHelper, accountChangeReporter, eventReporter, tokenAccess);
    }

    /**
     * Passes only the Context's package name as the first constructor argument, not the Context
     * itself. The account-manager, scheduler, cache, synchronizer, linkage, provider and config
     * collaborators follow in parameter order.
     */
    @NonNull
    public AccountSyncHandler provideAccountSyncHandler(@NonNull Context context, @NonNull AccountManagerHelper accountManagerHelper, @NonNull SyncScheduler setUpSync,
                                                        @NonNull AccountsCache bindPhone, @NonNull AccountsSynchronizer syncController,
                                                        @NonNull LinkageRefresher linkageRefresher, @NonNull AccountsProvider accountsProvider,
                                                        @NonNull SyncConfig syncConfig) {
        return new AccountSyncHandler(context.getPackageName(), accountManagerHelper, setUpSync, bindPhone, syncController, linkageRefresher,
                                      accountsProvider, syncConfig);
    }

    /**
     * The last argument is the fixed literal 86400L, the same value provideSyncCacheStorage
     * passes. Changing one leaves the other as it is.
     */
    @NonNull
    public SyncScheduler provideSyncScheduler(@NonNull AccountStorage userRepository, @NonNull EnvironmentUrlProviders backendProvider, @NonNull Clock environment) {
        return new SyncScheduler(userRepository, backendProvider, environment, 86400L);
    }

    /**
     * AccountsCacheFactory reaches this method. It wraps the AccountStorage and URL providers in a
     * new AccountsCache on each call.
     */
    @NonNull
    public AccountsCache provideAccountsCache(@NonNull AccountStorage userRepository, @NonNull EnvironmentUrlProviders backendProvider) {
        return new AccountsCache(userRepository, backendProvider);
    }

    /**
     * Forwards the AccountStorage, URL providers, LegacyDatabaseHelper (named backEndRemoteTask)
     * and EventReporter, in that order.
     */
    @NonNull
    public AccountsSynchronizer provideAccountsSynchronizer(@NonNull AccountStorage userRepository, @NonNull EnvironmentUrlProviders backendProvider,
                                                            @NonNull LegacyDatabaseHelper backEndRemoteTask, @NonNull EventReporter eventReporter) {
        return new AccountsSynchronizer(userRepository, backendProvider, backEndRemoteTask, eventReporter);
    }

    /**
     * Returns an AccountHasher built from the AccountManagerHelper, EventReporter and
     * ClientStorage.
     */
    @NonNull
    public AccountHasher provideChallengeResolver(@NonNull AccountManagerHelper masterAccountManager, @NonNull EventReporter eventReporter,
                                                  @NonNull ClientStorage clientDao) {
        return new AccountHasher(masterAccountManager, eventReporter, clientDao);
    }

    /**
     * Returns an AccountsBundleHelper that wraps only the AccountsProvider.
     */
    @NonNull
    public AccountsBundleHelper provideFlowCoordinator(@NonNull AccountsProvider masterAccountsFetcher) {
        return new AccountsBundleHelper(masterAccountsFetcher);
    }

    /**
     * Returns an Analytics object built from Clients, LegacyDatabaseHelper and EventReporter.
     * provideDomikPassportController takes it as tokenProvider.
     */
    @NonNull
    public Analytics provideTokenProvider(@NonNull Clients clientOperator, @NonNull LegacyDatabaseHelper backEndRemoteTask,
                                          @NonNull EventReporter eventReporter) {
        return new Analytics(clientOperator, backEndRemoteTask, eventReporter);
    }

    /**
     * The LoginService built here is the tokenAccess input of provideRemoteDataSource and
     * provideRepository.
     */
    @NonNull
    public LoginService provideTokenAccess(@NonNull Clients clientOperator, @NonNull EnvironmentUrlProviders backendProvider,
                                           @NonNull EventReporter eventReporter) {
        return new LoginService(clientOperator, backendProvider, eventReporter);
    }

    /**
     * DeviceInfoFactory reaches this two-argument overload. Its PreferencesHelper parameter is the
     * type that the one-argument overload produces.
     */
    @NonNull
    public DeviceInfo provideDeviceInfo(@NonNull Context context, @NonNull PreferencesHelper preferencesHelper) {
        return new DeviceInfo(context, preferencesHelper);
    }

    /**
     * Draws the push-token provider out of AccountsProperties with getPushTokenProvider() and
     * passes it first. It then passes the same AccountsProperties again, followed by AppInfo,
     * AccountsProvider, AccountStorage and the URL providers.
     */
    @NonNull
    public PushTokenSubscriber providePushTokenSubscriber(@NonNull AccountsProperties accountsProperties,
                                                          @NonNull AppInfo appInfo,
                                                          @NonNull AccountsProvider accountsProvider,
                                                          @NonNull AccountStorage accountStorage,
                                                          @NonNull EnvironmentUrlProviders backendProvider) {
        return new PushTokenSubscriber(accountsProperties.getPushTokenProvider(), accountsProperties, appInfo, accountsProvider, accountStorage, backendProvider);
    }

    /**
     * Returns a ClientRequest. Its ExperimentsSchema parameter is named accountsRegistry, and the
     * result is the registrar input of provideDomikPassportController.
     */
    @NonNull
    public ClientRequest providePushRegistrar(@NonNull Context context, @NonNull AccountsProvider accountsProvider,
                                              @NonNull EventReporter eventReporter, @NonNull ExperimentsSchema accountsRegistry,
                                              @NonNull AppContextHelper appContextHelper) {
        return new ClientRequest(context, accountsProvider, eventReporter, accountsRegistry, appContextHelper);
    }

    /**
     * LinkageStorageFactory reaches this method. It returns a LinkageStorage wrapping the given
     * AccountStorage.
     */
    @NonNull
    public LinkageStorage provideUserRepository(@NonNull AccountStorage repository) {
        return new LinkageStorage(repository);
    }

    @NonNull
    public LinkedAccountFinder provideUserAccountsFetcher(@NonNull AccountsProvider masterAccountsFetcher,
                                                          @NonNull Clock environment) {
        return new LinkedAccountFinder(masterAccountsFetcher, environment);
    }

    /**
     * Returns an AccountLinker, which provideDomikPassportController takes as userAccountsStore.
     */
    @NonNull
    public AccountLinker provideUserAccountsStore(@NonNull AccountsProvider masterAccountsFetcher, @NonNull AccountStorage userRepository,
                                                  @NonNull EnvironmentUrlProviders backendProvider) {
        return new AccountLinker(masterAccountsFetcher, userRepository, backendProvider);
    }

    /**
     * Passes the Clock first, then two preference stores obtained from the static
     * ExperimentsStorage.getExperimentsPrefs and getTestIdsPrefs on the same application Context.
     * The result feeds the metrics params, AccountsManager, ExperimentsSchema and
     * DebugInfoProvider.
     */
    @NonNull
    public ExperimentsStorage provideAccountsFinder(@NonNull Context applicationContext, @NonNull Clock environment) {
        return new ExperimentsStorage(environment, ExperimentsStorage.getExperimentsPrefs(applicationContext),
                                      ExperimentsStorage.getTestIdsPrefs(applicationContext));
    }

    /**
     * Returns an experiments AccountsManager built from the Context, URL providers,
     * ExperimentsStorage, ClientStorage, DomikErrorReporter and Clock.
     */
    @NonNull
    public AccountsManager provideAccountsManager(@NonNull Context context, @NonNull EnvironmentUrlProviders backendProvider,
                                                  @NonNull ExperimentsStorage accountsFinder, @NonNull ClientStorage clientDao,
                                                  @NonNull DomikErrorReporter errorReporter, @NonNull Clock environment) {
        return new AccountsManager(context, backendProvider, accountsFinder, clientDao, errorReporter, environment);
    }

    /**
     * Combines the stored experiments with the local ExperimentsOverrides into an
     * ExperimentsSchema. The schema then feeds ClientRequest and Synchronizer.
     */
    @NonNull
    public ExperimentsSchema provideAccountsRegistry(@NonNull ExperimentsStorage accountsFinder, @NonNull ExperimentsOverrides localStore) {
        return new ExperimentsSchema(accountsFinder, localStore);
    }

    /**
     * Pulls the package name, PackageManager and ContentResolver out of the application Context
     * and passes them as three separate arguments instead of the Context. ClientStorage,
     * AccountManagerHelper, AccountsProvider and ExperimentsStorage follow.
     */
    @NonNull
    public DebugInfoProvider providePackageInfoProvider(@NonNull Context applicationContext, @NonNull ClientStorage clientDao,
                                                        @NonNull AccountManagerHelper accountManagerHelper,
                                                        @NonNull AccountsProvider masterAccountsFetcher,
                                                        @NonNull ExperimentsStorage accountsFinder) {
        return new DebugInfoProvider(applicationContext.getPackageName(), applicationContext.getPackageManager(),
                                     applicationContext.getContentResolver(), clientDao, accountManagerHelper,
                                     masterAccountsFetcher, accountsFinder);
    }

    @NonNull
    public AccountsLoader provideAccountsLoader(@NonNull EnvironmentUrlProviders backendProvider, @NonNull AccountsProvider masterAccountsFetcher, @NonNull AccountStorage accountInfoStorage) {
        return new AccountsLoader(backendProvider, masterAccountsFetcher, accountInfoStorage);
    }

    /**
     * Returns an AccountsProcessor, which provideDomikPassportController takes as
     * masterTokenObtainer.
     */
    @NonNull
    public AccountsProcessor provideAccountsProcessor(@NonNull EnvironmentUrlProviders backendProvider, @NonNull AccountsProvider masterAccountsFetcher) {
        return new AccountsProcessor(backendProvider, masterAccountsFetcher);
    }

    /**
     * Returns an AccountsProvider that reads from the update Database through a ClientChooser.
     * This provider is the account-fetching input of many other builders here.
     */
    @NonNull
    public AccountsProvider provideAccountsSource(@NonNull Database database, @NonNull ClientChooser clientChooser) {
        return new AccountsProvider(database, clientChooser);
    }

    /**
     * Forwards seven collaborators in declared order, including both the Clients and the
     * LegacyDatabaseHelper.
     */
    @NonNull
    public AuthenticatorSession provideAuthenticatorSession(@NonNull Context context, @NonNull PreferencesHelper preferencesHelper,
                                                            @NonNull Clients clients, @NonNull EventReporter eventReporter,
                                                            @NonNull AccountsProperties accountsProperties, @NonNull LegacyDatabaseHelper backEndRemoteTask,
                                                            @NonNull Clock environment) {
        return new AuthenticatorSession(context, preferencesHelper, clients, eventReporter, accountsProperties, backEndRemoteTask, environment);
    }

    /**
     * The AccountSyncHandler arrives as the parameter named synchronizer, and all nine arguments
     * are forwarded in declared order.
     */
    @NonNull
    public PassportAccountActions provideLoginSession(@NonNull Context context, @NonNull AccountsProvider accountsProvider, @NonNull EnvironmentUrlProviders backendProvider,
                                                      @NonNull AccountSyncHandler synchronizer, @NonNull PreferencesHelper preferencesHelper,
                                                      @NonNull Clock environment, @NonNull AppContextHelper appContextHelper,
                                                      @NonNull AccountStorage userRepository, @NonNull EventReporter eventReporter) {
        return new PassportAccountActions(context, accountsProvider, backendProvider, synchronizer, preferencesHelper, environment, appContextHelper,
                                          userRepository, eventReporter);
    }

    @NonNull
    public SyncCoordinator provideSyncCoordinator(@NonNull SsoApplicationsResolver synchronizedSetFinder, @NonNull SsoAccountsSyncHelper ssoAccountsSyncHelper) {
        return new SyncCoordinator(synchronizedSetFinder, ssoAccountsSyncHelper);
    }

    @NonNull
    public Synchronizer provideSynchronizer(@NonNull AccountsProperties accountsProperties, @NonNull ExperimentsSchema accountsRegistry) {
        return new Synchronizer(accountsProperties, accountsRegistry);
    }

    /**
     * The AppContextHelper built here feeds the metrics params provider in provideReporter,
     * ClientRequest and PassportAccountActions.
     */
    @NonNull
    public AppContextHelper providePassportContext(@NonNull Context context, @NonNull LocaleHelper localeHelper) {
        return new AppContextHelper(context, localeHelper);
    }

    @NonNull
    public StatusTracker provideStatusTracker(@NonNull EnvironmentUrlProviders backendProvider) {
        return new StatusTracker(backendProvider);
    }

    @NonNull
    public CookieStore provideCookieStore(@NonNull Context applicationContext, @NonNull ClientStorage clientStorage, @NonNull LocaleHelper localeHelper) {
        return new CookieStore(applicationContext, clientStorage, localeHelper);
    }
}
