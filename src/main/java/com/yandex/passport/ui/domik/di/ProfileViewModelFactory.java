/*
 * Builds a ProfileViewModel for the graph. It resolves a CommonViewModel, a DomikRouter and an
 * ExperimentsSchema and passes them to DomikModule.createProfileViewModel, which constructs a new
 * one per call. A null result is rejected with a NullPointerException.
 */
package com.yandex.passport.ui.domik.di;

import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.a.u.i.domik.liteRegistration.ProfileViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
    public final DomikModule module;
    public final Provider<CommonViewModel> commonViewModelProvider;
    public final Provider<DomikRouter> domikRouterProvider;
    public final Provider<ExperimentsSchema> experimentsProvider;

    public ProfileViewModelFactory(
            DomikModule module,
            Provider<CommonViewModel> commonViewModelProvider,
            Provider<DomikRouter> domikRouterProvider,
            Provider<ExperimentsSchema> experimentsProvider) {
        this.module = module;
        this.commonViewModelProvider = commonViewModelProvider;
        this.domikRouterProvider = domikRouterProvider;
        this.experimentsProvider = experimentsProvider;
    }

    /**
     * The router provider arrives as logicProvider but is stored in domikRouterProvider. The
     * second and third arguments stay in router-then-schema order.
     */
    public static ProfileViewModelFactory create(
            DomikModule module,
            Provider<CommonViewModel> commonViewModelProvider,
            Provider<DomikRouter> logicProvider,
            Provider<ExperimentsSchema> experimentsProvider) {
        return new ProfileViewModelFactory(
                module,
                commonViewModelProvider,
                logicProvider,
                experimentsProvider);
    }

    /**
     * Router comes before schema here, unlike DomikFlowViewModelFactory, to match
     * createProfileViewModel and the ProfileViewModel constructor.
     */
    public static ProfileViewModel provideProfileViewModel(
            DomikModule instance,
            CommonViewModel commonViewModel,
            DomikRouter domikRouter,
            ExperimentsSchema experimentsSchema) {
        return Preconditions.checkNotNull(
                instance.createProfileViewModel(
                        commonViewModel,
                        domikRouter,
                        experimentsSchema),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileViewModel get() {
            // Nothing is cached, so each call yields a fresh view model. Two of them share a
            // router only if domikRouterProvider returns the same object.
            return provideProfileViewModel(
                module,
                commonViewModelProvider.get(),
                domikRouterProvider.get(),
                experimentsProvider.get());
    }
}
