/*
 * Builds a DomikFlowViewModel for the graph. It resolves a CommonViewModel, an ExperimentsSchema
 * and a DomikRouter from their providers. It then hands them to
 * DomikModule.createDomikFlowViewModel, which constructs a new view model each time. A null result
 * from the module raises a NullPointerException with the standard message.
 */
package com.yandex.passport.ui.domik.di;

import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomikFlowViewModelFactory implements Factory<DomikFlowViewModel> {
    public final DomikModule module;
    public final Provider<CommonViewModel> commonViewModelProvider;
    public final Provider<ExperimentsSchema> experimentsProvider;
    public final Provider<DomikRouter> domikRouterProvider;

    public DomikFlowViewModelFactory(
            DomikModule module,
            Provider<CommonViewModel> commonViewModelProvider,
            Provider<ExperimentsSchema> experimentsProvider,
            Provider<DomikRouter> domikRouterProvider) {
        this.module = module;
        this.commonViewModelProvider = commonViewModelProvider;
        this.experimentsProvider = experimentsProvider;
        this.domikRouterProvider = domikRouterProvider;
    }

    public static DomikFlowViewModelFactory create(
            DomikModule module,
            Provider<CommonViewModel> commonViewModelProvider,
            Provider<ExperimentsSchema> experimentsProvider,
            Provider<DomikRouter> domikRouterProvider) {
        return new DomikFlowViewModelFactory(
                module,
                commonViewModelProvider,
                experimentsProvider,
                domikRouterProvider);
    }

    /**
     * Static form for callers that already hold resolved values. The order is common view model,
     * schema, router, which is also the order of the module method and the view model constructor.
     */
    public static DomikFlowViewModel provideDomikFlowViewModel(
            DomikModule instance,
            CommonViewModel commonViewModel,
            ExperimentsSchema experimentsSchema,
            DomikRouter domikRouter) {
        return Preconditions.checkNotNull(
                instance.createDomikFlowViewModel(
                        commonViewModel,
                        experimentsSchema,
                        domikRouter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DomikFlowViewModel get() {
            // Resolves all three providers on every call and caches nothing. Two get() calls
            // therefore give two view models, and they share a router only if domikRouterProvider
            // returns the same object both times.
            return provideDomikFlowViewModel(
                module,
                commonViewModelProvider.get(),
                experimentsProvider.get(),
                domikRouterProvider.get());
    }
}
