/*
 * Wires the app's object graph by hand, in the form Dagger generates: Builder collects the
 * modules, the constructor keeps four of them, and initialize() creates a Provider for each shared
 * dependency. Most providers are wrapped in DoubleCheck, so their first get() builds the single
 * instance that later calls return. The getters hand out those shared instances, while the
 * view-model factory methods build fresh objects on every call through private helpers that call
 * module and factory methods directly. getReportScreen creates a ReportComponentImpl per report
 * screen, whose own memoized providers combine the fragment-level modules with this component's
 * shared providers.
 */
package ru.yandex.metrica.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportVisualProperties;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ru.yandex.metrica.activation.ActivationState;
import ru.yandex.metrica.activation.ActivationStateFactory;
import ru.yandex.metrica.activation.DateRange;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.auth.PassportTokenProviderFactory;
import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.data.ConfigReader;
import ru.yandex.metrica.data.ConfigReaderFactory;
import ru.yandex.metrica.data.ConfigRepository;
import ru.yandex.metrica.data.ConfigRepositoryFactory;
import ru.yandex.metrica.data.ConfigWriter;
import ru.yandex.metrica.data.ConfigWriterFactory;
import ru.yandex.metrica.data.dashboard.DashboardRepository;
import ru.yandex.metrica.data.dashboard.DashboardRepositoryFactory;
import ru.yandex.metrica.experiments.FeatureToggle;
import ru.yandex.metrica.prefs.PrefsInt;
import ru.yandex.metrica.prefs.PrefsIntFactory;
import ru.yandex.metrica.prefs.StoredId;
import ru.yandex.metrica.prefs.StoredIdFactory;
import ru.yandex.metrica.report.config.DaysReportLoader;
import ru.yandex.metrica.report.config.DefaultReportLoader;
import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.report.config.ReportRemoteRepository;
import ru.yandex.metrica.trackers.remote.TrackerApiFactory;
import ru.yandex.metrica.trackers.remote.TrackerMapperFactory;
import ru.yandex.metrica.trackers.remote.TrackerRepository;
import ru.yandex.metrica.trackers.remote.TrackerRepositoryFactory;
import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.settings.DefaultPeriodSettings;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.settings.DefaultSettingsEditorFactory;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.tracking.PrefsStoreFactory;
import ru.yandex.metrica.ui.PreloaderActivity;
import ru.yandex.metrica.ui.PreloaderActivityAccessor;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.paging.core.BasePaginator;
import ru.yandex.metrica.ui.counters.CountersViewModel;
import ru.yandex.metrica.ui.dashboard.DashboardViewModel;
import ru.yandex.metrica.ui.dialogs.BaseDialogFragment;
import ru.yandex.metrica.ui.dialogs.PeriodDialog;
import ru.yandex.metrica.ui.grants.GrantViewModel;
import ru.yandex.metrica.ui.grants.PartnerViewModel;
import ru.yandex.metrica.ui.report.DaysReportLoaderFactory;
import ru.yandex.metrica.ui.report.MarkerViewFactory;
import ru.yandex.metrica.ui.report.RemoteRepositoryFactory;
import ru.yandex.metrica.ui.report.LineChartConfiguratorFactory;
import ru.yandex.metrica.ui.report.ReportColorPickerFactory;
import ru.yandex.metrica.ui.report.ReportComponent;
import ru.yandex.metrica.ui.report.ReportPeriodSourceFactory;
import ru.yandex.metrica.ui.report.ReportConfigFactory;
import ru.yandex.metrica.ui.report.SettingsHolderFactory;
import ru.yandex.metrica.ui.report.ReportModule;
import ru.yandex.metrica.ui.report.ReportFragmentModule;
import ru.yandex.metrica.ui.report.ReportModuleConfiguratorFactory;
import ru.yandex.metrica.ui.report.ReportModuleFactoryProvider;
import ru.yandex.metrica.ui.report.DefaultReportLoaderFactory;
import ru.yandex.metrica.ui.report.ReportViewModelFactoryProvider;
import ru.yandex.metrica.ui.report.TableAdapterFactory;
import ru.yandex.metrica.ui.report.TipsPresenterFactory;
import ru.yandex.metrica.ui.report.adapter.ReportAdapter;
import ru.yandex.metrica.ui.report.chart.LineChartConfigurator;
import ru.yandex.metrica.ui.report.chart.ReportChartView;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;
import ru.yandex.metrica.ui.report.tips.ReportTipsPresenter;
import ru.yandex.metrica.ui.report.viewmodel.ReportViewModelFactory;
import ru.yandex.metrica.ui.report.viewmodel.SettingsHolder;
import ru.yandex.metrica.ui.report2.ReportPeriodSource;
import ru.yandex.metrica.ui.report2.ReportViewModel;
import ru.yandex.metrica.ui.trackers.TrackerSearchPresenter;
import ru.yandex.metrica.ui.trackers.TrackerSearchViewModel;
import ru.yandex.metrica.ui.trackers.TrackersDataSource;
import ru.yandex.metrica.ui.trackers.TrackersViewModel;
import ru.yandex.metrica.views.ReportMarkerView;
import ru.yandex.metrica.visibility.LifecycleAdapter;

public final class AppComponent implements MainComponent {
    /**
     * Provider fields are filled once in initialize(). Those wrapped in DoubleCheck hold one
     * instance for the component's lifetime; the others build a new object on each get().
     */
    private Provider<Context> contextProvider;
    private Provider<AuthDependency> authDependencyProvider;
    private Provider<ConfigWriter> configWriterProvider;
    private Provider<ConfigReader> configReaderProvider;
    private Provider<ConfigRepository> configRepositoryProvider;
    private Provider<PrefsStore> prefsStoreProvider;
    private Provider<DateRange> dateRangeProvider;
    private Provider<ActivationState> activationStateProvider;
    private Provider<PrefsInt> prefsIntProvider;
    private Provider<StoredId> storedIdProvider;
    private Provider<PassportApi> passportApiProvider;
    private Provider<PassportFilter> passportFilterProvider;
    private Provider<PassportVisualProperties> visualPropertiesProvider;
    private Provider<PassportLoginProperties.Builder> loginPropertiesProvider;
    private Provider<AccountResolver> accountResolverProvider;
    private Provider<DashboardRepository> dashboardRepositoryProvider;
    private Provider<DefaultPeriodSettings> periodSettingsProvider;
    private Provider<DefaultSettingsEditor> settingsEditorProvider;
    private Provider<Application> applicationProvider;
    private Provider<ErrorHandler> paginatedErrorHandlerChainProvider;
    /**
     * The four modules are kept because the private helpers and the factory methods call their
     * provide methods on each request rather than going through a provider.
     */
    private final PeriodModule periodModule;
    private final ErrorHandlerModule errorHandlerModule;
    private final PassportModule passportModule;
    private final TrackerModule trackerModule;

    /**
     * Each call returns a new, empty Builder, and the app module must be set before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new AuthDependency on every call from the memoized context. It does not go through
     * authDependencyProvider, so no two tracker repositories share one.
     */
    private AuthDependency authDependency() {
        return AuthDependencyFactory.provideAuthDependency(passportModule, contextProvider.get());
    }

    /**
     * Each call makes a new ReportViewModel from the release factory, fed by the one shared
     * settings editor. The partner, trackers, search, grant and counters factories use it.
     */
    private ReportViewModel periodSource() {
        return ReleaseReportViewModelFactory.provideReleaseReportViewModel(periodModule, settingsEditorProvider.get());
    }

    /**
     * Works like periodSource() but goes through the debug factory; only the dashboard factory
     * uses it.
     */
    private ReportViewModel dashboardPeriodSource() {
        return DebugReportViewModelFactory.provideDebugReportViewModel(periodModule, settingsEditorProvider.get());
    }

    /**
     * Each call builds a full fresh chain: paginator over list data source over repository over
     * API over a new AuthDependency. It also asks the tracker module separately for the page
     * config.
     */
    private BasePaginator<Tracker> trackerPaginator() {
        return TrackerPaginatorFactory.provideTrackerPaginator(trackerModule, trackersDataSource(),
                PageConfigProvider.providePageConfig(trackerModule));
    }

    /**
     * Wraps a new tracker repository as the list data source. searchDataSource() does the same for
     * search, so the two never share a repository.
     */
    private TrackersDataSource trackersDataSource() {
        return TrackerListDataSourceFactory.provideTrackerListDataSource(trackerModule, trackerRepository());
    }

    private TrackersDataSource searchDataSource() {
        return TrackerSearchDataSourceFactory.provideTrackerSearchDataSource(trackerModule, trackerRepository());
    }

    /**
     * Combines a new API object, the memoized StoredId shared with the dashboard repository and
     * the report loaders, and a new mapper.
     */
    private TrackerRepository trackerRepository() {
        return TrackerRepositoryFactory.newInstance(trackerApi(), storedIdProvider.get(), TrackerMapperFactory.newInstance());
    }

    /**
     * Passes the API object through untyped; trackerRepository() is its only caller.
     */
    private Object trackerApi() {
        return TrackerApiFactory.newInstance(authDependency());
    }

    /**
     * Mirrors trackerPaginator() for search: a new presenter over the search data source, using
     * the tracker module's page config.
     */
    private TrackerSearchPresenter trackerSearchPresenter() {
        return TrackerSearchPresenterFactory.provideTrackerSearchPresenter(trackerModule, searchDataSource(),
                PageConfigProvider.providePageConfig(trackerModule));
    }

    /**
     * Partner and grant factories get the popup handler chain. Trackers, search, dashboard and
     * counters get the paginated one.
     */
    @Override
    public PartnerViewModel.Factory grantsBuilder() {
        // Each call returns a new factory holding a new ReportViewModel and a new popup chain, so
        // two screens never share them.
        return new PartnerViewModel.Factory(periodSource(), PopupErrorHandlerChainProvider.providePopupErrorHandlerChain(errorHandlerModule));
    }

    @Override
    public DefaultSettingsEditor getReportStorage() {
        // Returns the memoized editor, the same instance the report components read through
        // settingsEditorProvider.
        return settingsEditorProvider.get();
    }

    @Override
    public ActivationState getAccountStore() {
        // Memoized: this is the same ActivationState the dashboard repository was built with.
        return activationStateProvider.get();
    }

    @Override
    public TrackersViewModel.Factory trackersViewModelFactory() {
        // A new paginated chain and a new tracker paginator chain are built on every call.
        return new TrackersViewModel.Factory(periodSource(), PaginatedErrorHandlerChainProvider.providePaginatedErrorHandlerChain(errorHandlerModule), trackerPaginator());
    }

    @Override
    public TrackerSearchViewModel.Factory trackerSearchViewModelFactory() {
        // The search factory builds its own repository chain, separate from any trackers factory.
        return new TrackerSearchViewModel.Factory(periodSource(), PaginatedErrorHandlerChainProvider.providePaginatedErrorHandlerChain(errorHandlerModule),
                trackerSearchPresenter());
    }

    @Override
    public GrantViewModel.Factory grantsSettingsBuilder() {
        // Same shape as grantsBuilder(): each call builds a new view model and a new popup chain.
        return new GrantViewModel.Factory(periodSource(), PopupErrorHandlerChainProvider.providePopupErrorHandlerChain(errorHandlerModule));
    }

    @Override
    public ConfigRepository getPreloadStore() {
        // Returns the single memoized repository, so every call gives the same instance.
        return configRepositoryProvider.get();
    }

    /**
     * Stores the four modules that are used per request before initialize() builds the providers.
     * The app and config modules are needed only by initialize().
     */
    private AppComponent(AppModule appModule, PassportModule passportModule, ErrorHandlerModule errorHandlerModule,
                         ConfigModule configModule, TrackerModule trackerModule, PeriodModule periodModule) {
        this.periodModule = periodModule;
        this.errorHandlerModule = errorHandlerModule;
        this.passportModule = passportModule;
        this.trackerModule = trackerModule;
        initialize(appModule, passportModule, errorHandlerModule, configModule, trackerModule, periodModule);
    }

    /**
     * A provider must be assigned before any factory that takes it is created, because each
     * create() call captures the provider reference it is given. A field that is still null at
     * that point would be captured as null.
     */
    private void initialize(AppModule appModule, PassportModule passportModule, ErrorHandlerModule errorHandlerModule,
                            ConfigModule configModule, TrackerModule trackerModule, PeriodModule periodModule) {
        // The context comes first because most factories below take it.
        contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
        authDependencyProvider = AuthDependencyFactory.create(passportModule, contextProvider);
        // Memoized, so all consumers share one ConfigWriter.
        configWriterProvider = DoubleCheck.provider(ConfigWriterFactory.create(contextProvider));
        // Unscoped, as the AuthDependency provider beneath it; the memoized repository below calls it once and keeps the result.
        configReaderProvider = ConfigReaderFactory.create(authDependencyProvider);
        // Needs the reader and writer providers above, and DoubleCheck makes the first get() build
        // the one repository.
        configRepositoryProvider = DoubleCheck.provider(ConfigRepositoryFactory.create(configReaderProvider, configWriterProvider));
        prefsStoreProvider = DoubleCheck.provider(PrefsStoreFactory.create(contextProvider));
        dateRangeProvider = DoubleCheck.provider(ConfigProvider.create(configModule));
        // Activation state shares the memoized prefs store and date range. The order prefsStore,
        // dateRange, activation, prefsInt, storedId follows these dependencies.
        activationStateProvider = DoubleCheck.provider(ActivationStateFactory.create(prefsStoreProvider, dateRangeProvider));
        prefsIntProvider = DoubleCheck.provider(PrefsIntFactory.create(prefsStoreProvider));
        storedIdProvider = DoubleCheck.provider(StoredIdFactory.create(prefsIntProvider));
        // The four passport-module providers are left unscoped; the memoized account resolver
        // below is built once from them.
        passportApiProvider = PassportApiFactory.create(passportModule, contextProvider);
        passportFilterProvider = PassportFilterFactory.create(passportModule);
        visualPropertiesProvider = VisualPropertiesFactory.create(passportModule);
        loginPropertiesProvider = LoginPropertiesBuilderFactory.create(passportModule, passportFilterProvider, visualPropertiesProvider);
        accountResolverProvider = DoubleCheck.provider(
                PassportTokenProviderFactory.create(contextProvider, passportApiProvider, loginPropertiesProvider));
        // Takes only memoized providers, so the repository holds the same StoredId,
        // AccountResolver and ActivationState that getAccountResolver() and getAccountStore()
        // return.
        dashboardRepositoryProvider = DoubleCheck.provider(
                DashboardRepositoryFactory.create(storedIdProvider, accountResolverProvider, activationStateProvider));
        // Period settings are unscoped, but the editor built from them is memoized and shared by
        // this component and every report component.
        periodSettingsProvider = DefaultPeriodSettingsProvider.create(periodModule, contextProvider);
        settingsEditorProvider = DoubleCheck.provider(DefaultSettingsEditorFactory.create(periodSettingsProvider, contextProvider));
        // Only the report view-model factory uses the application.
        applicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModule));
        // Unscoped: each get() returns a new paginated handler chain.
        paginatedErrorHandlerChainProvider = PaginatedErrorHandlerChainProvider.create(errorHandlerModule);
    }

    @Override
    public LifecycleAdapter getStatsTracker() {
        // Not cached: each call returns a new adapter.
        return new LifecycleAdapter();
    }

    @Override
    public DashboardRepository getReportsStore() {
        // Memoized: every call returns the one repository.
        return dashboardRepositoryProvider.get();
    }

    @Override
    public AccountResolver getAccountResolver() {
        return accountResolverProvider.get();
    }

    @Override
    public DashboardViewModel.ViewModelFactory getDashboardBuilder() {
        // Uses dashboardPeriodSource(), the view model from the debug factory, unlike the other
        // screen factories.
        return new DashboardViewModel.ViewModelFactory(PaginatedErrorHandlerChainProvider.providePaginatedErrorHandlerChain(errorHandlerModule), dashboardPeriodSource());
    }

    private PreloaderActivity injectPreloaderActivity(PreloaderActivity activity) {
        // Each injection sets a new FeatureToggle, so no toggle is shared between activities.
        PreloaderActivityAccessor.injectFeatureToggle(activity, new FeatureToggle());
        return activity;
    }

    @Override
    public void injectPreloader(PreloaderActivity activity) {
        // The returned activity is ignored, because injection works by side effect.
        injectPreloaderActivity(activity);
    }

    @Override
    public CountersViewModel.Factory getCountersBuilder() {
        // The argument order here is handler chain first, then view model, which is the reverse of
        // the partner, grant and trackers factories.
        return new CountersViewModel.Factory(PaginatedErrorHandlerChainProvider.providePaginatedErrorHandlerChain(errorHandlerModule), periodSource());
    }

    /**
     * The dialogs declare no injected members, so there is nothing to set.
     */
    @Override
    public UiComponent uiComponent() {
        return new UiComponent() {
            @Override
            public void injectPeriodDialog(PeriodDialog dialog) {
            }

            @Override
            public void injectDialogFragment(BaseDialogFragment fragment) {
            }
        };
    }

    @Override
    public ReportComponent getReportScreen(ReportModule module, ReportFragmentModule fragmentModule) {
        // A null module fails here with NullPointerException before any provider is built.
        Preconditions.checkNotNull(module);
        Preconditions.checkNotNull(fragmentModule);
        // Each call creates a new component with its own memoized instances; ReportComponentCache
        // keeps one per fragment.
        return new ReportComponentImpl(module, fragmentModule);
    }

    /**
     * Non-static so that its factories can take the outer component's providers through
     * AppComponent.this. Report-level objects therefore share the app-wide settings editor,
     * StoredId, AccountResolver and application.
     */
    private final class ReportComponentImpl implements ReportComponent {
        /**
         * Each field is filled once in initialize(). The memoized ones hold one instance per
         * ReportComponentImpl, so two report screens never share them.
         */
        private Provider<ReportConfig> reportConfigProvider;
        private Provider<ReportPeriodSource> periodSourceProvider;
        private Provider<SettingsHolder> settingsHolderProvider;
        private Provider<ReportTipsPresenter> tipsPresenterProvider;
        private Provider<ReportRemoteRepository> remoteRepositoryProvider;
        private Provider<DefaultReportLoader> defaultLoaderProvider;
        private Provider<DaysReportLoader> daysLoaderProvider;
        private Provider<ReportColorPicker> colorPickerProvider;
        private Provider<ReportViewModelFactory> reportViewModelFactoryProvider;
        private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
        private Provider<ReportMarkerView> markerViewProvider;
        private Provider<LineChartConfigurator> chartConfiguratorProvider;
        private Provider<ReportChartView> chartHelperProvider;
        private Provider<ReportAdapter> adapterProvider;

        /**
         * The outer ordering rule applies here too. reportConfigProvider comes first because most
         * factories take it; the remote repository precedes both loaders, the loaders and the
         * colour picker precede the view-model factory, and the marker view precedes the chart.
         */
        private void initialize(ReportModule module, ReportFragmentModule fragmentModule) {
            reportConfigProvider = DoubleCheck.provider(ReportConfigFactory.create(fragmentModule));
            // Unscoped: the memoized settings holder below gets a period source built from the
            // shared report config.
            periodSourceProvider = ReportPeriodSourceFactory.create(fragmentModule, reportConfigProvider);
            // Combines the app-wide settings editor with this component's period source. It is
            // memoized, so there is one holder per report component.
            settingsHolderProvider = DoubleCheck.provider(
                    SettingsHolderFactory.create(fragmentModule, AppComponent.this.settingsEditorProvider, periodSourceProvider));
            tipsPresenterProvider = DoubleCheck.provider(TipsPresenterFactory.create(fragmentModule, reportConfigProvider));
            // Both loaders below receive this single memoized repository, which uses the app-wide
            // account resolver.
            remoteRepositoryProvider = DoubleCheck.provider(
                    RemoteRepositoryFactory.create(fragmentModule, AppComponent.this.accountResolverProvider));
            // The default and days loaders are separate instances, but they share the remote
            // repository, the settings editor and the StoredId.
            defaultLoaderProvider = DoubleCheck.provider(DefaultReportLoaderFactory.create(fragmentModule, remoteRepositoryProvider,
                    AppComponent.this.settingsEditorProvider, AppComponent.this.storedIdProvider));
            daysLoaderProvider = DoubleCheck.provider(DaysReportLoaderFactory.create(fragmentModule, remoteRepositoryProvider,
                    AppComponent.this.settingsEditorProvider, AppComponent.this.storedIdProvider));
            colorPickerProvider = DoubleCheck.provider(ReportColorPickerFactory.create(fragmentModule, reportConfigProvider));
            // The view-model factory is memoized, so it keeps the single paginated handler chain it first
            // received even though paginatedErrorHandlerChainProvider is unscoped.
            reportViewModelFactoryProvider = DoubleCheck.provider(ReportViewModelFactoryProvider.create(fragmentModule,
                    AppComponent.this.applicationProvider, AppComponent.this.paginatedErrorHandlerChainProvider, settingsHolderProvider,
                    AppComponent.this.settingsEditorProvider, colorPickerProvider, daysLoaderProvider,
                    defaultLoaderProvider, reportConfigProvider));
            // Adapts the report view-model factory into a ViewModelProvider.Factory through the
            // ReportModule; getViewModelFactory() returns this one instance per component.
            viewModelFactoryProvider = DoubleCheck.provider(ReportModuleFactoryProvider.create(module, reportViewModelFactoryProvider));
            markerViewProvider = DoubleCheck.provider(MarkerViewFactory.create(fragmentModule, reportConfigProvider));
            chartConfiguratorProvider = DoubleCheck.provider(LineChartConfiguratorFactory.create(fragmentModule, markerViewProvider));
            chartHelperProvider = DoubleCheck.provider(ReportModuleConfiguratorFactory.create(module, chartConfiguratorProvider));
            // The table adapter needs only the report config.
            adapterProvider = DoubleCheck.provider(TableAdapterFactory.create(fragmentModule, reportConfigProvider));
        }

        @Override
        public ReportChartView getChartHelper() {
            // The first call builds the marker view, then the configurator, then the chart view;
            // later calls return the same chart view.
            return chartHelperProvider.get();
        }

        @Override
        public ReportTipsPresenter getTipsPresenter() {
            return tipsPresenterProvider.get();
        }

        @Override
        public ReportAdapter getReportAdapter() {
            return adapterProvider.get();
        }

        /**
         * All providers are created in the constructor, but no object is built until a getter
         * calls get().
         */
        private ReportComponentImpl(ReportModule module, ReportFragmentModule fragmentModule) {
            initialize(module, fragmentModule);
        }

        @Override
        public ViewModelProvider.Factory getViewModelFactory() {
            return viewModelFactoryProvider.get();
        }
    }

    public static final class Builder {
        private AppModule appModule;
        private PassportModule passportModule;
        private ErrorHandlerModule errorHandlerModule;
        private ConfigModule configModule;
        private TrackerModule trackerModule;
        private PeriodModule periodModule;

        /**
         * A null module fails here with NullPointerException, not later in build().
         */
        public Builder setApplicationModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        private Builder() {}

        public Builder setPassportModule(PassportModule passportModule) {
            Preconditions.checkNotNull(passportModule);
            this.passportModule = passportModule;
            return this;
        }

        /**
         * Fails with IllegalStateException if the app module was never set. A missing passport
         * module is replaced by a new one.
         */
        public MainComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (passportModule == null) {
                passportModule = new PassportModule();
            }
            // This builder has no setters for the error handler, config, tracker and period modules, so
            // those four are always created here.
            if (errorHandlerModule == null) {
                errorHandlerModule = new ErrorHandlerModule();
            }
            if (configModule == null) {
                configModule = new ConfigModule();
            }
            if (trackerModule == null) {
                trackerModule = new TrackerModule();
            }
            if (periodModule == null) {
                periodModule = new PeriodModule();
            }
            return new AppComponent(appModule, passportModule, errorHandlerModule, configModule, trackerModule, periodModule);
        }
    }
}
