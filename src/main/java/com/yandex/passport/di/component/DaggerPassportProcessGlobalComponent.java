/*
 * Builds and holds the process-wide object graph from three inputs: a Context, an
 * AccountsProperties and an IReporterInternal. The constructor only assigns providers, and no
 * binding is built until something calls get(). Most providers pass through single(), so each
 * builds its object at most once and returns that instance afterwards. webAmUtilsProvider and
 * loginViewModelProvider are not wrapped and give a new object on each call. Providers reach each
 * other through fields read when get() runs, so the order of assignment in the constructor does
 * not matter as long as nothing is fetched during construction.
 */
package com.yandex.passport.di.component;

import com.yandex.passport.ui.domik.di.DomikComponent;
import com.yandex.passport.ui.domik.di.DomikComponentImpl;
import com.yandex.passport.ui.domik.di.DomikModule;
import android.content.Context;
import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.a.devicehash.AccountHasher;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.Clock;
import com.yandex.passport.account.Environment;
import com.yandex.passport.accounts.AccountFacade;
import com.yandex.passport.accounts.autologin.AutoLoginAccountSelector;
import com.yandex.passport.accounts.bundle.AccountsBundleHelper;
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
import com.yandex.passport.accounts.util.AccountLastActionHelper;
import com.yandex.passport.accounts.util.AccountsProcessor;
import com.yandex.passport.accounts.util.Auth;
import com.yandex.passport.accounts.util.ClientChooser;
import com.yandex.passport.accounts.util.LocaleHelper;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.analytics.ActivityEventReporter;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.ApplicationEventReporter;
import com.yandex.passport.analytics.AuthByTrackReporter;
import com.yandex.passport.analytics.AuthenticatorSession;
import com.yandex.passport.internal.core.auth.Authenticator;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.DomikErrorReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.RequestHelper;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.analytics.SyncConfig;
import com.yandex.passport.announce.AccountsChangeAnnouncer;
import com.yandex.passport.announce.LoginAccountsAnnouncer;
import com.yandex.passport.announce.Preferences;
import com.yandex.passport.authenticator.RemoteDataSource;
import com.yandex.passport.core.accounts.sync.SyncCacheStorage;
import com.yandex.passport.database.AppInfo;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.LegacyDatabaseHelper;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.di.factory.AccountSyncHandlerFactory;
import com.yandex.passport.di.factory.SyncCacheStorageFactory;
import com.yandex.passport.di.factory.LoginControllerFactory;
import com.yandex.passport.di.factory.BitmapLoaderFactory;
import com.yandex.passport.di.factory.ProductionBackendFactory;
import com.yandex.passport.di.factory.ApiUrlsFactory;
import com.yandex.passport.di.factory.ResponseParserFactory;
import com.yandex.passport.di.factory.RcBackendFactory;
import com.yandex.passport.di.factory.LinkedAccountFinderFactory;
import com.yandex.passport.di.factory.LinkageStorageFactory;
import com.yandex.passport.di.factory.AccountsProviderFactory;
import com.yandex.passport.di.factory.PassportAccountActionsFactory;
import com.yandex.passport.di.factory.AccountLinkerFactory;
import com.yandex.passport.di.factory.BackendModule;
import com.yandex.passport.di.factory.BaseUrlFactory;
import com.yandex.passport.di.factory.AppContextHelperFactory;
import com.yandex.passport.di.factory.ClientProviderFactory;
import com.yandex.passport.di.factory.ClockFactory;
import com.yandex.passport.di.factory.AppInfoFactory;
import com.yandex.passport.di.factory.ClientsFactory;
import com.yandex.passport.di.factory.ExperimentsStorageFactory;
import com.yandex.passport.di.factory.RemoteDataSourceFactory;
import com.yandex.passport.di.factory.PreferencesFactory;
import com.yandex.passport.di.factory.PreferencesHelperFactory;
import com.yandex.passport.di.factory.RcFrontendFactory;
import com.yandex.passport.di.factory.DomikStatefulReporterFactory;
import com.yandex.passport.di.factory.CookieStoreFactory;
import com.yandex.passport.di.factory.ClientStorageFactory;
import com.yandex.passport.di.factory.AccountsManagerFactory;
import com.yandex.passport.di.factory.ExperimentsSchemaFactory;
import com.yandex.passport.di.factory.PushTokenSubscriberFactory;
import com.yandex.passport.di.factory.AccountHasherFactory;
import com.yandex.passport.di.factory.ProductionFrontendFactory;
import com.yandex.passport.di.factory.LoginServiceFactory;
import com.yandex.passport.di.factory.AuthenticatorSessionFactory;
import com.yandex.passport.di.factory.AccountManagerHelperFactory;
import com.yandex.passport.di.factory.OkHttpClientFactory;
import com.yandex.passport.di.factory.PassportModule;
import com.yandex.passport.di.factory.PassportModule_AccountsRouteFactory;
import com.yandex.passport.di.factory.AccountsSynchronizerFactory;
import com.yandex.passport.di.factory.TeamFrontendFactory;
import com.yandex.passport.di.factory.YateamTestBackendFactory;
import com.yandex.passport.di.factory.YateamBackendFactory;
import com.yandex.passport.di.factory.TestBackendFactory;
import com.yandex.passport.di.factory.AccountsBundleHelperFactory;
import com.yandex.passport.di.factory.ProvideStringFactory;
import com.yandex.passport.di.factory.ProvideTestFrontendFactory;
import com.yandex.passport.di.factory.ProvideTestTeamFrontendFactory;
import com.yandex.passport.di.factory.AccountsProcessorFactory;
import com.yandex.passport.di.factory.AnalyticsTrackerWrapperFactory;
import com.yandex.passport.di.factory.SynchronizerFactory;
import com.yandex.passport.di.factory.AnalyticsFactory;
import com.yandex.passport.di.factory.RequestHelperFactory;
import com.yandex.passport.di.factory.ExperimentsOverridesFactory;
import com.yandex.passport.di.factory.DebugInfoProviderFactory;
import com.yandex.passport.di.factory.AutoLoginAccountSelectorFactory;
import com.yandex.passport.di.factory.AccountFacadeFactory;
import com.yandex.passport.di.factory.AccountStorageFactory;
import com.yandex.passport.di.factory.SocialAuthClientFactory;
import com.yandex.passport.di.factory.LegacyDatabaseHelperFactory;
import com.yandex.passport.di.factory.ClientRequestFactory;
import com.yandex.passport.di.factory.DeviceInfoFactory;
import com.yandex.passport.di.factory.EventReporterFactory;
import com.yandex.passport.di.factory.AccountsCacheFactory;
import com.yandex.passport.di.factory.StatusTrackerFactory;
import com.yandex.passport.di.factory.SyncCoordinatorFactory;
import com.yandex.passport.di.factory.SyncSchedulerFactory;
import com.yandex.passport.experiments.AccountsManager;
import com.yandex.passport.experiments.ExperimentsOverrides;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.ExperimentsStorage;
import com.yandex.passport.gms.resolution.SocialAuthClient;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.core.accounts.sync.Storage;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.network.requests.BitmapLoader;
import com.yandex.passport.internal.sms.DeviceInfo;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.internal.token.management.Analytics;
import com.yandex.passport.internal.token.management.LoginService;
import com.yandex.passport.internal.ui.domik.webam.SmartLockListener;
import com.yandex.passport.internal.ui.domik.webam.WebAmUtils;
import com.yandex.passport.linkage.AccountLinker;
import com.yandex.passport.linkage.LinkageRefresher;
import com.yandex.passport.linkage.LinkageStorage;
import com.yandex.passport.linkage.LinkedAccountFinder;
import com.yandex.passport.network.CookieStore;
import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.push.Client;
import com.yandex.passport.push.ClientConfig;
import com.yandex.passport.push.ClientRequest;
import com.yandex.passport.push.PushTokenSubscriber;
import com.yandex.passport.sso.accounts.SsoAccountsSyncer;
import com.yandex.passport.sso.accounts.SsoApplicationsResolver;
import com.yandex.passport.sso.accounts.SsoHelper;
import com.yandex.passport.sso.accounts.SyncCoordinator;
import com.yandex.passport.sso.accounts.Synchronizer;
import com.yandex.passport.sso.accounts2.AccountsSyncer;
import com.yandex.passport.sso.accounts2.SsoAccountsSyncHelper;
import com.yandex.passport.support.misc.DebugInfoProvider;
import com.yandex.passport.suspicious.login.LoginViewModel;
import com.yandex.passport.webcase.StatusTracker;
import dagger.internal.DoubleCheck;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * The object graph of the library's process, wired as Dagger would generate it from the
 * factories in di/factory: each binding is created once, on first use, from the three inputs
 * handed to the builder. Bindings without a factory are built from their constructors.
 */
public final class DaggerPassportProcessGlobalComponent implements PassportProcessGlobalComponent {

    /**
     * The three inputs from the Builder, set once; getContext and getAccountsProperties return
     * these fields directly.
     */
    private final Context context;
    private final AccountsProperties accountsProperties;
    private final IReporterInternal reporterInternal;
    /**
     * One module instance per component, handed to every factory that takes it; a second component
     * gets its own modules.
     */
    private final PassportModule passportModule = new PassportModule();
    private final BackendModule backendModule = new BackendModule();

    /**
     * The three input providers wrap plain lambdas over the final fields, so they need no
     * single(): each call already returns the same object.
     */
    private Provider<Context> contextProvider;
    private Provider<AccountsProperties> accountsPropertiesProvider;
    private Provider<IReporterInternal> iReporterInternalProvider;
    /**
     * Keyed by Environment.getInteger(); the backend factories for production and testing read
     * base URLs from this map.
     */
    private Provider<Map<Integer, String>> backendUrlsProvider;
    /**
     * Holds one ApiBackend per environment integer; environmentUrlProvidersProvider combines this
     * map with frontendsProvider.
     */
    private Provider<Map<Integer, ApiBackend>> backendsProvider;
    private Provider<Map<Integer, WebUrlBuilder>> frontendsProvider;
    private Provider<AccountAdder> accountAdderProvider;
    private Provider<AccountFacade> accountFacadeProvider;
    private Provider<AccountHasher> accountHasherProvider;
    private Provider<AccountLastActionHelper> accountLastActionHelperProvider;
    private Provider<AccountLinker> accountLinkerProvider;
    private Provider<AccountManagerHelper> accountManagerHelperProvider;
    private Provider<AccountRemover> accountRemoverProvider;
    private Provider<AccountStorage> accountStorageProvider;
    private Provider<AccountSyncHandler> accountSyncHandlerProvider;
    /**
     * Holds a Storage instance; the name does not match the type, and getSyncAdapter returns what
     * it builds.
     */
    private Provider<Storage> syncAdapterProvider;
    private Provider<Accounts> accountsProvider;
    private Provider<AccountsBundleHelper> accountsBundleHelperProvider;
    private Provider<AccountsCache> accountsCacheProvider;
    private Provider<AccountsChangeAnnouncer> accountsChangeAnnouncerProvider;
    private Provider<AccountsManager> accountsManagerProvider;
    private Provider<AccountsProcessor> accountsProcessorProvider;
    private Provider<AccountsProvider> accountsProviderProvider;
    private Provider<AccountsRemover> accountsRemoverProvider;
    private Provider<AccountsSyncer> accountsSyncerProvider;
    private Provider<AccountsSynchronizer> accountsSynchronizerProvider;
    private Provider<AccountsUpdaterRoute> accountsUpdaterRouteProvider;
    private Provider<ActivityEventReporter> activityEventReporterProvider;
    private Provider<Analytics> analyticsProvider;
    private Provider<AnalyticsTrackerWrapper> analyticsTrackerWrapperProvider;
    private Provider<AppContextHelper> appContextHelperProvider;
    private Provider<AppInfo> appInfoProvider;
    private Provider<ApplicationEventReporter> applicationEventReporterProvider;
    private Provider<Auth> authProvider;
    private Provider<AuthByTrackReporter> authByTrackReporterProvider;
    private Provider<AuthenticatorSession> authenticatorSessionProvider;
    /**
     * Builds an Authenticator directly from its constructor, not through a factory.
     */
    private Provider<Authenticator> accountAuthenticatorProvider;
    private Provider<AutoLoginAccountSelector> autoLoginAccountSelectorProvider;
    private Provider<BitmapLoader> bitmapLoaderProvider;
    private Provider<Client> clientProvider;
    private Provider<ClientChooser> clientChooserProvider;
    private Provider<ClientConfig> clientConfigProvider;
    private Provider<ClientRequest> clientRequestProvider;
    private Provider<ClientStorage> clientStorageProvider;
    private Provider<Clients> clientsProvider;
    private Provider<Clock> clockProvider;
    private Provider<CookieStore> cookieStoreProvider;
    /**
     * Typed as Database but resolves to the AccountManagerHelper singleton, so readers and the
     * manager helper share one object.
     */
    private Provider<Database> databaseProvider;
    private Provider<DebugInfoProvider> debugInfoProviderProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<DomikErrorReporter> domikErrorReporterProvider;
    private Provider<DomikStatefulReporter> domikStatefulReporterProvider;
    private Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;
    private Provider<EventReporter> eventReporterProvider;
    private Provider<ExperimentsOverrides> experimentsOverridesProvider;
    private Provider<ExperimentsSchema> experimentsSchemaProvider;
    private Provider<ExperimentsStorage> experimentsStorageProvider;
    private Provider<LinkageRefresher> linkageRefresherProvider;
    private Provider<LinkageStorage> linkageStorageProvider;
    private Provider<LinkedAccountFinder> linkedAccountFinderProvider;
    private Provider<LocaleHelper> localeHelperProvider;
    private Provider<LoginAccountsAnnouncer> loginAccountsAnnouncerProvider;
    private Provider<LoginController> loginControllerProvider;
    private Provider<LoginService> loginServiceProvider;
    private Provider<LoginViewModel> loginViewModelProvider;
    private Provider<LegacyDatabaseHelper> legacyDatabaseHelperProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<PassportAccountActions> passportAccountActionsProvider;
    private Provider<Preferences> preferencesProvider;
    private Provider<PreferencesHelper> preferencesHelperProvider;
    private Provider<PushTokenSubscriber> pushTokenSubscriberProvider;
    private Provider<RemoteDataSource> remoteDataSourceProvider;
    private Provider<RequestHelper> requestHelperProvider;
    private Provider<ResponseParser> responseParserProvider;
    private Provider<SocialAuthClient> socialAuthClientProvider;
    private Provider<SocialAuthReporter> socialAuthReporterProvider;
    private Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider;
    private Provider<SsoAccountsSyncer> ssoAccountsSyncerProvider;
    private Provider<SsoApplicationsResolver> ssoApplicationsResolverProvider;
    private Provider<SsoHelper> ssoHelperProvider;
    private Provider<StatusTracker> statusTrackerProvider;
    private Provider<SyncCacheStorage> syncCacheStorageProvider;
    private Provider<SyncConfig> syncConfigProvider;
    private Provider<SyncCoordinator> syncCoordinatorProvider;
    private Provider<SyncScheduler> syncSchedulerProvider;
    private Provider<Synchronizer> synchronizerProvider;
    /**
     * Not scoped: each get() builds a new WebAmUtils.
     */
    private Provider<WebAmUtils> webAmUtilsProvider;

    /**
     * Only assigns providers; nothing is built here. Each lambda reads other provider fields when
     * it runs, not when it is created. For example, syncAdapterProvider refers to
     * accountSyncHandlerProvider, which is assigned later, and this works because get() is first
     * called after the constructor ends. A get() inside this constructor could find a null field.
     * A binding whose creation get()s a binding still being created would re-enter that
     * DoubleCheck on the same thread and recurse, so cycles hold only where one side receives a
     * provider or Lazy and defers the get().
     */
    private DaggerPassportProcessGlobalComponent(Context context, AccountsProperties accountsProperties, IReporterInternal reporterInternal) {
        this.context = context;
        this.accountsProperties = accountsProperties;
        this.reporterInternal = reporterInternal;
        contextProvider = () -> this.context;
        // Built once, on the first getSyncAdapter. It fetches the account sync handler at that
        // moment, so that handler and everything it depends on are built first.
        syncAdapterProvider = single(() -> new Storage(contextProvider.get(), accountSyncHandlerProvider.get()));
        accountsPropertiesProvider = () -> this.accountsProperties;
        iReporterInternalProvider = () -> this.reporterInternal;
        // The factory receives providers rather than instances, and its get() runs inside
        // single(), so the handler is created once on first request. getAccountSyncHandler and
        // getAccountsUpdater both return it.
        accountSyncHandlerProvider = single(() -> new AccountSyncHandlerFactory(passportModule, contextProvider, accountManagerHelperProvider, syncSchedulerProvider, accountsCacheProvider, accountsSynchronizerProvider, linkageRefresherProvider, accountsProviderProvider, syncConfigProvider).get());
        // The one SyncCacheStorage of the process, built from the context and the shared clock;
        // the accounts updater route receives this provider, so it shares the same instance.
        syncCacheStorageProvider = single(() -> new SyncCacheStorageFactory(passportModule, contextProvider, clockProvider).get());
        // The login controller draws on the environment URLs, the account adder, the properties,
        // the client token store and the event reporter, each through its provider.
        loginControllerProvider = single(() -> new LoginControllerFactory(passportModule, environmentUrlProvidersProvider, accountAdderProvider, accountsPropertiesProvider, clientsProvider, eventReporterProvider).get());
        bitmapLoaderProvider = single(() -> new BitmapLoaderFactory(backendModule, okHttpClientProvider).get());
        // Combines the backend and frontend maps. Many bindings take this provider, so the first
        // of them to build pulls in both maps and, through them, the HTTP client, parsers and
        // client storage.
        environmentUrlProvidersProvider = single(() -> new ApiUrlsFactory(backendModule, backendsProvider, frontendsProvider).get());
        responseParserProvider = single(() -> new ResponseParserFactory(backendModule, analyticsTrackerWrapperProvider, clockProvider).get());
        linkedAccountFinderProvider = single(() -> new LinkedAccountFinderFactory(passportModule, accountsProviderProvider, clockProvider).get());
        linkageStorageProvider = single(() -> new LinkageStorageFactory(passportModule, accountStorageProvider).get());
        // Reads accounts through databaseProvider, which is the AccountManagerHelper singleton,
        // and uses the ClientChooser.
        accountsProviderProvider = single(() -> new AccountsProviderFactory(passportModule, databaseProvider, clientChooserProvider).get());
        passportAccountActionsProvider = single(() -> new PassportAccountActionsFactory(passportModule, contextProvider, accountsProviderProvider, environmentUrlProvidersProvider, accountSyncHandlerProvider, preferencesHelperProvider, clockProvider, appContextHelperProvider, accountStorageProvider, eventReporterProvider).get());
        accountLinkerProvider = single(() -> new AccountLinkerFactory(passportModule, accountsProviderProvider, accountStorageProvider, environmentUrlProvidersProvider).get());
        appContextHelperProvider = single(() -> new AppContextHelperFactory(passportModule, contextProvider, localeHelperProvider).get());
        clientProvider = single(() -> new ClientProviderFactory(passportModule, contextProvider, accountsPropertiesProvider).get());
        // One Clock for the whole graph, shared by the response parser, the sync scheduler, the
        // experiments storage and others.
        clockProvider = single(() -> new ClockFactory(passportModule).get());
        appInfoProvider = single(() -> new AppInfoFactory(passportModule, clientsProvider).get());
        // A single Clients instance, so the process has one SQLiteOpenHelper for the library
        // database; appInfo, login service, remote data source and others all share it.
        clientsProvider = single(() -> new ClientsFactory(passportModule, contextProvider).get());
        experimentsStorageProvider = single(() -> new ExperimentsStorageFactory(passportModule, contextProvider, clockProvider).get());
        remoteDataSourceProvider = single(() -> new RemoteDataSourceFactory(passportModule, contextProvider, accountsProviderProvider, clientsProvider, loginServiceProvider, accountsRemoverProvider).get());
        preferencesProvider = single(() -> new PreferencesFactory(passportModule, contextProvider).get());
        // A single PreferencesHelper, so every user reads and writes through the same
        // SharedPreferences wrapper.
        preferencesHelperProvider = single(() -> new PreferencesHelperFactory(passportModule, contextProvider).get());
        domikStatefulReporterProvider = single(() -> new DomikStatefulReporterFactory(passportModule, analyticsTrackerWrapperProvider).get());
        cookieStoreProvider = single(() -> new CookieStoreFactory(passportModule, contextProvider, clientStorageProvider, localeHelperProvider).get());
        clientStorageProvider = single(() -> new ClientStorageFactory(passportModule, contextProvider, accountsPropertiesProvider).get());
        accountsManagerProvider = single(() -> new AccountsManagerFactory(passportModule, contextProvider, environmentUrlProvidersProvider, experimentsStorageProvider, clientStorageProvider, domikErrorReporterProvider, clockProvider).get());
        experimentsSchemaProvider = single(() -> new ExperimentsSchemaFactory(passportModule, experimentsStorageProvider, experimentsOverridesProvider).get());
        pushTokenSubscriberProvider = single(() -> new PushTokenSubscriberFactory(passportModule, accountsPropertiesProvider, appInfoProvider, accountsProviderProvider, accountStorageProvider, environmentUrlProvidersProvider).get());
        accountHasherProvider = single(() -> new AccountHasherFactory(passportModule, accountManagerHelperProvider, eventReporterProvider, clientStorageProvider).get());
        loginServiceProvider = single(() -> new LoginServiceFactory(passportModule, clientsProvider, environmentUrlProvidersProvider, eventReporterProvider).get());
        authenticatorSessionProvider = single(() -> new AuthenticatorSessionFactory(passportModule, contextProvider, preferencesHelperProvider, clientsProvider, eventReporterProvider, accountsPropertiesProvider, legacyDatabaseHelperProvider, clockProvider).get());
        // Uses the context field directly and calls get() on its two dependencies when it is
        // built, so the first getAccountAuthenticator also builds the accounts provider and the
        // accounts remover.
        accountAuthenticatorProvider = single(() -> new Authenticator(context, accountsProviderProvider.get(), accountsRemoverProvider.get()));
        // The provider passed here is accountsProvider, the Accounts binding, not
        // accountsProviderProvider; the two differ.
        accountManagerHelperProvider = single(() -> new AccountManagerHelperFactory(passportModule, contextProvider, accountsProvider, eventReporterProvider, preferencesHelperProvider, clockProvider).get());
        okHttpClientProvider = single(() -> new OkHttpClientFactory(backendModule, accountsPropertiesProvider).get());
        // The updater route receives accountsChangeAnnouncerProvider, while the announcer's own
        // constructor calls accountsUpdaterRouteProvider.get(). This pair stays buildable only as
        // long as the route's factory does not fetch the announcer while the route is being
        // created.
        accountsUpdaterRouteProvider = single(() -> new PassportModule_AccountsRouteFactory(passportModule, accountManagerHelperProvider, clientsProvider, syncCacheStorageProvider, accountsChangeAnnouncerProvider, preferencesHelperProvider, eventReporterProvider).get());
        accountsSynchronizerProvider = single(() -> new AccountsSynchronizerFactory(passportModule, accountStorageProvider, environmentUrlProvidersProvider, legacyDatabaseHelperProvider, eventReporterProvider).get());
        accountsBundleHelperProvider = single(() -> new AccountsBundleHelperFactory(passportModule, accountsProviderProvider).get());
        accountsProcessorProvider = single(() -> new AccountsProcessorFactory(passportModule, environmentUrlProvidersProvider, accountsProviderProvider).get());
        analyticsTrackerWrapperProvider = single(() -> new AnalyticsTrackerWrapperFactory(passportModule, iReporterInternalProvider, experimentsStorageProvider, appContextHelperProvider).get());
        synchronizerProvider = single(() -> new SynchronizerFactory(passportModule, accountsPropertiesProvider, experimentsSchemaProvider).get());
        analyticsProvider = single(() -> new AnalyticsFactory(passportModule, clientsProvider, legacyDatabaseHelperProvider, eventReporterProvider).get());
        requestHelperProvider = single(() -> new RequestHelperFactory(backendModule, analyticsTrackerWrapperProvider).get());
        experimentsOverridesProvider = single(() -> new ExperimentsOverridesFactory(passportModule, contextProvider).get());
        debugInfoProviderProvider = single(() -> new DebugInfoProviderFactory(passportModule, contextProvider, clientStorageProvider, accountManagerHelperProvider, accountsProviderProvider, experimentsStorageProvider).get());
        autoLoginAccountSelectorProvider = single(() -> new AutoLoginAccountSelectorFactory(passportModule, accountsRemoverProvider, preferencesHelperProvider, accountsPropertiesProvider).get());
        // The widest binding. The factory takes twenty-three providers, so the first
        // getAccountFacade may build a large part of the graph, depending on what the factory
        // fetches eagerly.
        accountFacadeProvider = single(() -> new AccountFacadeFactory(passportModule, preferencesHelperProvider, accountsProviderProvider, accountStorageProvider, environmentUrlProvidersProvider, accountsPropertiesProvider, loginControllerProvider, autoLoginAccountSelectorProvider, eventReporterProvider, accountsRemoverProvider, analyticsProvider, clientRequestProvider, clientProvider, linkedAccountFinderProvider, accountLinkerProvider, debugInfoProviderProvider, accountRemoverProvider, passportAccountActionsProvider, linkageRefresherProvider, accountsProcessorProvider, authProvider, experimentsOverridesProvider, clientConfigProvider).get());
        // AccountStorage is shared: getAccountsWriter and getAccountStorage return this same
        // instance.
        accountStorageProvider = single(() -> new AccountStorageFactory(passportModule, accountManagerHelperProvider, accountsChangeAnnouncerProvider, eventReporterProvider, loginServiceProvider).get());
        socialAuthClientProvider = single(() -> new SocialAuthClientFactory(backendModule, eventReporterProvider, contextProvider).get());
        legacyDatabaseHelperProvider = single(() -> new LegacyDatabaseHelperFactory(passportModule, contextProvider).get());
        clientRequestProvider = single(() -> new ClientRequestFactory(passportModule, contextProvider, accountsProviderProvider, eventReporterProvider, experimentsSchemaProvider, appContextHelperProvider).get());
        deviceInfoProvider = single(() -> new DeviceInfoFactory(passportModule, contextProvider, preferencesHelperProvider).get());
        // The event reporter is built from the analytics tracker wrapper; most bindings take this
        // provider, so the wrapper, the experiments storage and the app context helper are built
        // early.
        eventReporterProvider = single(() -> new EventReporterFactory(passportModule, analyticsTrackerWrapperProvider).get());
        accountsCacheProvider = single(() -> new AccountsCacheFactory(passportModule, accountStorageProvider, environmentUrlProvidersProvider).get());
        statusTrackerProvider = single(() -> new StatusTrackerFactory(passportModule, environmentUrlProvidersProvider).get());
        syncCoordinatorProvider = single(() -> new SyncCoordinatorFactory(passportModule, ssoApplicationsResolverProvider, ssoAccountsSyncHelperProvider).get());
        syncSchedulerProvider = single(() -> new SyncSchedulerFactory(passportModule, accountStorageProvider, environmentUrlProvidersProvider, clockProvider).get());
        // Bindings from here on are built from constructors. Each lambda calls get() on its
        // dependencies, so those are built at the same moment as the binding itself.
        localeHelperProvider = single(() -> new LocaleHelper(accountsPropertiesProvider.get()));
        // Creating the adder builds the account storage, the AccountManagerHelper (through
        // databaseProvider) and the event reporter.
        accountAdderProvider = single(() -> new AccountAdder(accountStorageProvider.get(), databaseProvider.get(), eventReporterProvider.get()));
        // Building the chooser builds the SSO syncer and, through it, the accounts syncer and SSO
        // helpers.
        clientChooserProvider = single(() -> new ClientChooser(contextProvider.get(), preferencesHelperProvider.get(), ssoAccountsSyncerProvider.get(), synchronizerProvider.get()));
        ssoAccountsSyncerProvider = single(() -> new SsoAccountsSyncer(ssoApplicationsResolverProvider.get(), accountsSyncerProvider.get(), ssoAccountsSyncHelperProvider.get()));
        // ssoAccountsSyncHelperProvider is handed over as a Lazy, so the helper is built the first
        // time the syncer uses it, not when the syncer is created. The helper depends back on the
        // adder, the account storage and the announcer, and the announcer fetches this syncer, so
        // deferring the helper keeps the creation of this syncer from requesting it mid-build.
        accountsSyncerProvider = single(() -> new AccountsSyncer(contextProvider.get(), ssoApplicationsResolverProvider.get(), synchronizerProvider.get(), eventReporterProvider.get(), ssoHelperProvider.get(), DoubleCheck.lazy(ssoAccountsSyncHelperProvider)));
        ssoHelperProvider = single(() -> new SsoHelper(contextProvider.get(), eventReporterProvider.get()));
        ssoApplicationsResolverProvider = single(() -> new SsoApplicationsResolver(contextProvider.get(), eventReporterProvider.get()));
        // Seven dependencies, all fetched when the helper is created.
        ssoAccountsSyncHelperProvider = single(() -> new SsoAccountsSyncHelper(accountAdderProvider.get(), accountRemoverProvider.get(), databaseProvider.get(), accountLastActionHelperProvider.get(), ssoHelperProvider.get(), synchronizerProvider.get(), eventReporterProvider.get()));
        accountRemoverProvider = single(() -> new AccountRemover(contextProvider.get(), databaseProvider.get(), accountStorageProvider.get(), eventReporterProvider.get()));
        // Shares the Clients database and the clock; the last actions it records end up in the
        // accounts_last_action table.
        accountLastActionHelperProvider = single(() -> new AccountLastActionHelper(clientsProvider.get(), clockProvider.get()));
        // Fetches six bindings when created, including the updater route and the accounts syncer,
        // so the first announcer request builds both.
        accountsChangeAnnouncerProvider = single(() -> new AccountsChangeAnnouncer(loginAccountsAnnouncerProvider.get(), accountsUpdaterRouteProvider.get(), clientProvider.get(), preferencesProvider.get(), accountsSyncerProvider.get(), accountLastActionHelperProvider.get()));
        loginAccountsAnnouncerProvider = single(() -> new LoginAccountsAnnouncer(contextProvider.get(), clockProvider.get(), eventReporterProvider.get()));
        linkageRefresherProvider = single(() -> new LinkageRefresher(environmentUrlProvidersProvider.get(), linkageStorageProvider.get()));
        authProvider = single(() -> new Auth(contextProvider.get(), environmentUrlProvidersProvider.get(), accountsProviderProvider.get()));
        clientConfigProvider = single(() -> new ClientConfig());
        // The Accounts binding, built from the context and the preferences; it feeds the
        // AccountManagerHelper factory.
        accountsProvider = single(() -> new Accounts(contextProvider.get(), preferencesHelperProvider.get()));
        accountsRemoverProvider = single(() -> new AccountsRemover(clientsProvider.get(), legacyDatabaseHelperProvider.get(), environmentUrlProvidersProvider.get(), accountStorageProvider.get(), eventReporterProvider.get()));
        domikErrorReporterProvider = single(() -> new DomikErrorReporter(analyticsTrackerWrapperProvider.get()));
        // These reporter bindings all wrap the same analytics tracker wrapper singleton, each with
        // its own scoped instance.
        syncConfigProvider = single(() -> new SyncConfig(analyticsTrackerWrapperProvider.get()));
        activityEventReporterProvider = single(() -> new ActivityEventReporter(analyticsTrackerWrapperProvider.get()));
        applicationEventReporterProvider = single(() -> new ApplicationEventReporter(analyticsTrackerWrapperProvider.get()));
        socialAuthReporterProvider = single(() -> new SocialAuthReporter(analyticsTrackerWrapperProvider.get()));
        authByTrackReporterProvider = single(() -> new AuthByTrackReporter(analyticsTrackerWrapperProvider.get()));
        // A method reference, not a new scope: it returns whatever the scoped AccountManagerHelper
        // provider holds, the same object as getAccountManagerHelper.
        databaseProvider = accountManagerHelperProvider::get;
        // Not scoped: each call builds a new WebAmUtils and a new SmartLockListener but reuses the
        // experiments schema, the app context helper and the preferences singletons.
        webAmUtilsProvider = () -> new WebAmUtils(experimentsSchemaProvider.get(), appContextHelperProvider.get(), new SmartLockListener(preferencesHelperProvider.get()));
        // Not scoped: each call gives a new LoginViewModel over the shared login controller and
        // event reporter.
        loginViewModelProvider = () -> new LoginViewModel(loginControllerProvider.get(), eventReporterProvider.get());
        // Only two entries, production and testing. Environments with no key here have no base URL
        // in this map; their backend factories are not given it.
        backendUrlsProvider = single(() -> {
            Map<Integer, String> urls = new HashMap<>();
            urls.put(Environment.PRODUCTION.getInteger(), new BaseUrlFactory(backendModule, accountsPropertiesProvider).get());
            urls.put(Environment.TESTING.getInteger(), new ProvideStringFactory(backendModule).get());
            return urls;
        });
        // Five entries, one per environment integer. Only the production and testing backends
        // receive backendUrlsProvider; the other three factories take no URL map.
        backendsProvider = single(() -> {
            Map<Integer, ApiBackend> backends = new HashMap<>();
            backends.put(Environment.PRODUCTION.getInteger(), new ProductionBackendFactory(backendModule, okHttpClientProvider, responseParserProvider, requestHelperProvider, backendUrlsProvider, clientStorageProvider, appContextHelperProvider, accountsPropertiesProvider).get());
            backends.put(Environment.TEAM_PRODUCTION.getInteger(), new YateamBackendFactory(backendModule, okHttpClientProvider, responseParserProvider, requestHelperProvider, clientStorageProvider, appContextHelperProvider, accountsPropertiesProvider).get());
            backends.put(Environment.TESTING.getInteger(), new TestBackendFactory(backendModule, okHttpClientProvider, responseParserProvider, requestHelperProvider, backendUrlsProvider, clientStorageProvider, appContextHelperProvider, accountsPropertiesProvider).get());
            backends.put(Environment.TEAM_TESTING.getInteger(), new YateamTestBackendFactory(backendModule, okHttpClientProvider, responseParserProvider, requestHelperProvider, clientStorageProvider, appContextHelperProvider, accountsPropertiesProvider).get());
            backends.put(Environment.RC.getInteger(), new RcBackendFactory(backendModule, okHttpClientProvider, responseParserProvider, requestHelperProvider, clientStorageProvider, appContextHelperProvider, accountsPropertiesProvider).get());
            return backends;
        });
        // The same five environment keys as the backend map, each paired with its own web URL
        // builder factory.
        frontendsProvider = single(() -> {
            Map<Integer, WebUrlBuilder> frontends = new HashMap<>();
            frontends.put(Environment.PRODUCTION.getInteger(), new ProductionFrontendFactory(backendModule, appContextHelperProvider, clientStorageProvider, accountsPropertiesProvider).get());
            frontends.put(Environment.TEAM_PRODUCTION.getInteger(), new TeamFrontendFactory(backendModule, appContextHelperProvider, clientStorageProvider, accountsPropertiesProvider).get());
            frontends.put(Environment.TESTING.getInteger(), new ProvideTestFrontendFactory(backendModule, appContextHelperProvider, clientStorageProvider, accountsPropertiesProvider).get());
            frontends.put(Environment.TEAM_TESTING.getInteger(), new ProvideTestTeamFrontendFactory(backendModule, appContextHelperProvider, clientStorageProvider, accountsPropertiesProvider).get());
            frontends.put(Environment.RC.getInteger(), new RcFrontendFactory(backendModule, appContextHelperProvider, clientStorageProvider, accountsPropertiesProvider).get());
            return frontends;
        });
    }

    /**
     * DoubleCheck.provider memoizes with double-checked locking: the first get() on any thread
     * runs the wrapped lambda once, and later calls return that instance.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /**
     * Entry point: all three inputs must be set on the returned builder before build().
     */
    public static PassportProcessGlobalComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public PreferencesHelper getPreferencesHelper() {
        return preferencesHelperProvider.get();
    }

    /**
     * Returns the ClientChooser singleton, the same one the accounts provider is built with.
     */
    @Override
    public ClientChooser getMigrationHelper() {
        return clientChooserProvider.get();
    }

    /**
     * Returns the AccountManagerHelper instance through the Database type.
     */
    @Override
    public Database getAccountsReader() {
        return databaseProvider.get();
    }

    @Override
    public AccountStorage getAccountsWriter() {
        // Returns the same AccountStorage instance as getAccountStorage.
        return accountStorageProvider.get();
    }

    @Override
    public AccountManagerHelper getAccountManagerHelper() {
        return accountManagerHelperProvider.get();
    }

    @Override
    public AccountStorage getAccountStorage() {
        return accountStorageProvider.get();
    }

    @Override
    public ClientStorage getClientStorage() {
        return clientStorageProvider.get();
    }

    @Override
    public EventReporter getEventReporter() {
        return eventReporterProvider.get();
    }

    @Override
    public ApplicationEventReporter getApplicationEventReporter() {
        return applicationEventReporterProvider.get();
    }

    @Override
    public AccountsBundleHelper getUiHelper() {
        // Returns the AccountsBundleHelper singleton.
        return accountsBundleHelperProvider.get();
    }

    @Override
    public RemoteDataSource getCoreProvider() {
        // Returns the RemoteDataSource singleton; the first call builds it with the accounts
        // provider, the client database, the login service and the accounts remover.
        return remoteDataSourceProvider.get();
    }

    @Override
    public DomikComponent createDomikComponent(DomikModule domikModule) {
        // Creates a new DomikComponentImpl on each call, with this component as its parent and the
        // given module; nothing is cached.
        return new DomikComponentImpl(this, domikModule);
    }

    @Override
    public AccountHasher getAccountHasher() {
        return accountHasherProvider.get();
    }

    @Override
    public AccountFacade getAccountFacade() {
        return accountFacadeProvider.get();
    }

    @Override
    public AccountsProvider getAccountsProvider() {
        return accountsProviderProvider.get();
    }

    @Override
    public PassportAccountActions getPassportAccountActions() {
        return passportAccountActionsProvider.get();
    }

    @Override
    public SocialAuthClient getSocialAuthClient() {
        return socialAuthClientProvider.get();
    }

    @Override
    public ActivityEventReporter getActivityEventReporter() {
        return activityEventReporterProvider.get();
    }

    @Override
    public WebAmUtils getWebAmUtils() {
        // A new instance on each call, since webAmUtilsProvider is not scoped.
        return webAmUtilsProvider.get();
    }

    @Override
    public LoginViewModel getLoginViewModel() {
        // A new view model on each call, sharing the scoped controller and reporter.
        return loginViewModelProvider.get();
    }

    @Override
    public AuthenticatorSession getAuthenticatorSession() {
        return authenticatorSessionProvider.get();
    }

    @Override
    public Authenticator getAccountAuthenticator() {
        // The first call builds the Authenticator and with it the accounts provider and the
        // accounts remover.
        return accountAuthenticatorProvider.get();
    }

    @Override
    public DomikStatefulReporter getDomikStatefulReporter() {
        return domikStatefulReporterProvider.get();
    }

    @Override
    public SocialAuthReporter getSocialAuthReporter() {
        return socialAuthReporterProvider.get();
    }

    @Override
    public AccountsProperties getAccountsProperties() {
        // Returns the builder's input directly, with no provider in between.
        return accountsProperties;
    }

    @Override
    public AnalyticsTrackerWrapper getAnalyticsTrackerWrapper() {
        return analyticsTrackerWrapperProvider.get();
    }

    @Override
    public AccountsChangeAnnouncer getAccountsChangeAnnouncer() {
        return accountsChangeAnnouncerProvider.get();
    }

    @Override
    public ExperimentsSchema getExperimentsSchema() {
        return experimentsSchemaProvider.get();
    }

    @Override
    public AuthByTrackReporter getAuthByTrackReporter() {
        return authByTrackReporterProvider.get();
    }

    @Override
    public AccountsManager getAccountsManager() {
        return accountsManagerProvider.get();
    }

    @Override
    public AccountsRemover getTokenRefresher() {
        // Returns the AccountsRemover singleton, the same instance the authenticator and the
        // remote data source are built with.
        return accountsRemoverProvider.get();
    }

    @Override
    public SsoAccountsSyncHelper getSsoAccountsSyncHelper() {
        return ssoAccountsSyncHelperProvider.get();
    }

    @Override
    public CookieStore getCookieStore() {
        return cookieStoreProvider.get();
    }

    @Override
    public BitmapLoader getBitmapLoader() {
        return bitmapLoaderProvider.get();
    }

    @Override
    public LoginController getLoginController() {
        return loginControllerProvider.get();
    }

    @Override
    public LoginAccountsAnnouncer getLoginAccountsAnnouncer() {
        return loginAccountsAnnouncerProvider.get();
    }

    @Override
    public SyncCoordinator getSyncCoordinator() {
        return syncCoordinatorProvider.get();
    }

    @Override
    public EnvironmentUrlProviders getEnvironmentUrlProviders() {
        return environmentUrlProvidersProvider.get();
    }

    @Override
    public DebugInfoProvider getDebugInfoProvider() {
        return debugInfoProviderProvider.get();
    }

    @Override
    public Auth getClientHelper() {
        // Returns the Auth singleton, built from the context, the environment URLs and the
        // accounts provider.
        return authProvider.get();
    }

    @Override
    public StatusTracker getStatusTracker() {
        return statusTrackerProvider.get();
    }

    @Override
    public Context getContext() {
        // Returns the Context passed to the builder, unchanged.
        return context;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return deviceInfoProvider.get();
    }

    @Override
    public LocaleHelper getLocaleHelper() {
        return localeHelperProvider.get();
    }

    @Override
    public AppContextHelper getAppContextHelper() {
        return appContextHelperProvider.get();
    }

    @Override
    public PushTokenSubscriber getPushTokenSubscriber() {
        return pushTokenSubscriberProvider.get();
    }

    @Override
    public ClientRequest getClientRequest() {
        return clientRequestProvider.get();
    }

    @Override
    public Client getClient() {
        return clientProvider.get();
    }

    @Override
    public AccountsProcessor getAccountsProcessor() {
        return accountsProcessorProvider.get();
    }

    @Override
    public AccountSyncHandler getAccountSyncHandler() {
        return accountSyncHandlerProvider.get();
    }

    @Override
    public Storage getSyncAdapter() {
        // Returns the Storage singleton; the first call also builds the AccountSyncHandler it
        // wraps.
        return syncAdapterProvider.get();
    }

    @Override
    public AccountSyncHandler getAccountsUpdater() {
        // The same AccountSyncHandler instance as getAccountSyncHandler.
        return accountSyncHandlerProvider.get();
    }

    /**
     * Collects the three inputs; each stays null until its setter is called.
     */
    private static final class Builder implements PassportProcessGlobalComponent.Builder {
        private Context context;
        private IReporterInternal reporterInternal;
        private AccountsProperties accountsProperties;

        @Override
        public PassportProcessGlobalComponent.Builder setContext(Context context) {
            // Rejects null at once with a NullPointerException, so a null input fails at the
            // setter, not later at build().
            this.context = dagger.internal.Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public PassportProcessGlobalComponent.Builder setReporter(IReporterInternal reporterInternal) {
            this.reporterInternal = dagger.internal.Preconditions.checkNotNull(reporterInternal);
            return this;
        }

        @Override
        public PassportProcessGlobalComponent.Builder setAccountsProperties(AccountsProperties accountsProperties) {
            this.accountsProperties = dagger.internal.Preconditions.checkNotNull(accountsProperties);
            return this;
        }

        /** All three inputs are required. */
        @Override
        public PassportProcessGlobalComponent build() {
            // Each check throws IllegalStateException naming the class of the first input left
            // unset, so build() never creates a component with a missing input.
            dagger.internal.Preconditions.checkBuilderRequirement(context, Context.class);
            dagger.internal.Preconditions.checkBuilderRequirement(reporterInternal, IReporterInternal.class);
            dagger.internal.Preconditions.checkBuilderRequirement(accountsProperties, AccountsProperties.class);
            // The constructor takes the inputs in the order context, accountsProperties,
            // reporterInternal, which differs from the order of the setters.
            return new DaggerPassportProcessGlobalComponent(context, accountsProperties, reporterInternal);
        }
    }
}
