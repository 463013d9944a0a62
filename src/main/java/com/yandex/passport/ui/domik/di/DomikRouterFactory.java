/*
 * Produces a DomikRouter for the dependency graph. It resolves eight providers and passes their
 * values, with the stored DomikModule, to DomikModule.createDomikRouter. Every get() resolves each
 * provider again and asks the module for a new router, so sharing one router between screens has
 * to come from scoping outside this class. A null from the module raises a NullPointerException
 * with the standard message rather than reaching dependents. The module also inserts its own
 * account list, which is not among the providers here.
 */
package com.yandex.passport.ui.domik.di;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.internal.ui.domik.webam.WebAmUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomikRouterFactory implements Factory<DomikRouter> {
    public final DomikModule module;
    public final Provider<CommonViewModel> commonViewModelProvider;
    public final Provider<ExperimentsSchema> experimentsProvider;
    /**
     * The router's login properties come from this provider, not from DomikModule's field. They
     * match only when LoginPropertiesFactory backs this provider.
     */
    public final Provider<LoginProperties> loginPropertiesProvider;
    public final Provider<DomikStatefulReporter> statefulReporterProvider;
    public final Provider<EventReporter> eventReporterProvider;
    public final Provider<AppContextHelper> contextUtilsProvider;
    /**
     * Typed AccountsProvider and separate from the module's stored MasterAccount list; the router
     * is given both.
     */
    public final Provider<AccountsProvider> accountsRetrieverProvider;
    public final Provider<WebAmUtils> webAmUtilsProvider;

    public DomikRouterFactory(
            DomikModule module,
            Provider<CommonViewModel> commonViewModelProvider,
            Provider<ExperimentsSchema> experimentsProvider,
            Provider<LoginProperties> loginPropertiesProvider,
            Provider<DomikStatefulReporter> statefulReporterProvider,
            Provider<EventReporter> eventReporterProvider,
            Provider<AppContextHelper> contextUtilsProvider,
            Provider<AccountsProvider> accountsRetrieverProvider,
            Provider<WebAmUtils> webAmUtilsProvider) {
        this.module = module;
        this.commonViewModelProvider = commonViewModelProvider;
        this.experimentsProvider = experimentsProvider;
        this.loginPropertiesProvider = loginPropertiesProvider;
        this.statefulReporterProvider = statefulReporterProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.contextUtilsProvider = contextUtilsProvider;
        this.accountsRetrieverProvider = accountsRetrieverProvider;
        this.webAmUtilsProvider = webAmUtilsProvider;
    }

    public static DomikRouterFactory create(
            DomikModule module,
            Provider<CommonViewModel> commonViewModelProvider,
            Provider<ExperimentsSchema> experimentsProvider,
            Provider<LoginProperties> loginPropertiesProvider,
            Provider<DomikStatefulReporter> statefulReporterProvider,
            Provider<EventReporter> eventReporterProvider,
            Provider<AppContextHelper> contextUtilsProvider,
            Provider<AccountsProvider> accountsRetrieverProvider,
            Provider<WebAmUtils> webAmUtilsProvider) {
        return new DomikRouterFactory(
                module,
                commonViewModelProvider,
                experimentsProvider,
                loginPropertiesProvider,
                statefulReporterProvider,
                eventReporterProvider,
                contextUtilsProvider,
                accountsRetrieverProvider,
                webAmUtilsProvider);
    }

    /**
     * Static form for callers holding resolved values. Its argument order matches
     * createDomikRouter, which places the module's account list between the stateful reporter and
     * the event reporter when it calls the DomikRouter constructor.
     */
    public static DomikRouter provideDomikRouter(
            DomikModule instance,
            CommonViewModel commonViewModel,
            ExperimentsSchema experimentsSchema,
            LoginProperties loginProperties,
            DomikStatefulReporter statefulReporter,
            EventReporter eventReporter,
            AppContextHelper contextUtils,
            AccountsProvider accountsRetriever,
            WebAmUtils webAmUtils) {
        return Preconditions.checkNotNull(
                instance.createDomikRouter(
                        commonViewModel,
                        experimentsSchema,
                        loginProperties,
                        statefulReporter,
                        eventReporter,
                        contextUtils,
                        accountsRetriever,
                        webAmUtils),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DomikRouter get() {
        // Providers are resolved in field order. If any of them throws, no router is built and the
        // exception propagates to the caller.
        return provideDomikRouter(
                module,
                commonViewModelProvider.get(),
                experimentsProvider.get(),
                loginPropertiesProvider.get(),
                statefulReporterProvider.get(),
                eventReporterProvider.get(),
                contextUtilsProvider.get(),
                accountsRetrieverProvider.get(),
                webAmUtilsProvider.get());
    }
}
