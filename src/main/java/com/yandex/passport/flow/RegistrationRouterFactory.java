/*
 * Dagger factory for RegistrationRouter. It stores providers for the common view model and the
 * experiment schema, and on each get() it takes one value from each and passes them to the router
 * constructor. create builds the factory from providers, while newInstance builds a router from
 * values that are already resolved; get() calls newInstance.
 */
package com.yandex.passport.flow;

import com.yandex.passport.experiments.ExperimentsSchema;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationRouterFactory implements Factory<RegistrationRouter> {
    public final Provider<CommonViewModel> commonViewModelProvider;
    public final Provider<ExperimentsSchema> experimentsSchemaProvider;

    public RegistrationRouterFactory(Provider<CommonViewModel> commonViewModelProvider, Provider<ExperimentsSchema> experimentsSchemaProvider) {
        this.commonViewModelProvider = commonViewModelProvider;
        this.experimentsSchemaProvider = experimentsSchemaProvider;
    }

    public static RegistrationRouterFactory create(Provider<CommonViewModel> commonViewModelProvider, Provider<ExperimentsSchema> experimentsSchemaProvider) {
        return new RegistrationRouterFactory(commonViewModelProvider, experimentsSchemaProvider);
    }

    public static RegistrationRouter newInstance(CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema) {
        return new RegistrationRouter(commonViewModel, experimentsSchema);
    }

    @Override
    public RegistrationRouter get() {
        // Each get() constructs a new router; whether the two dependencies are shared between
        // routers depends on the scopes of the providers.
        return newInstance(this.commonViewModelProvider.get(), this.experimentsSchemaProvider.get());
    }
}
