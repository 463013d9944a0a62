/*
 * A Dagger factory that builds a WebAmUtils from three providers: the experiments schema, the app
 * context helper and the SmartLockListener counter. Each get() call asks every provider once and
 * passes the results to newInstance. The static create and newInstance methods let the dependency
 * graph construct the factory or the checker directly.
 */
package com.yandex.passport.internal.ui.domik.webam;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.experiments.ExperimentsSchema;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WebAmAvailabilityCheckerFactory implements Factory<WebAmUtils> {
    public final Provider<ExperimentsSchema> schemaProvider;
    public final Provider<AppContextHelper> contextUtilsProvider;
    public final Provider<SmartLockListener> refCounterProvider;

    @Override
    public WebAmUtils get() {
        // The providers are queried in constructor-parameter order. Because the counter comes from
        // its own factory, each WebAmUtils receives a fresh listener instance, but all of those
        // instances share static state.
        return newInstance((ExperimentsSchema) this.schemaProvider.get(), (AppContextHelper) this.contextUtilsProvider.get(), (SmartLockListener) this.refCounterProvider.get());
    }

    public WebAmAvailabilityCheckerFactory(Provider<ExperimentsSchema> schemaProvider, Provider<AppContextHelper> contextUtilsProvider, Provider<SmartLockListener> refCounterProvider) {
        this.schemaProvider = schemaProvider;
        this.contextUtilsProvider = contextUtilsProvider;
        this.refCounterProvider = refCounterProvider;
    }

    public static WebAmAvailabilityCheckerFactory create(Provider<ExperimentsSchema> schemaProvider, Provider<AppContextHelper> contextUtilsProvider, Provider<SmartLockListener> refCounterProvider) {
        return new WebAmAvailabilityCheckerFactory(schemaProvider, contextUtilsProvider, refCounterProvider);
    }

    /**
     * Exposed separately so the graph can build a checker from values it already holds, without
     * going through providers.
     */
    public static WebAmUtils newInstance(ExperimentsSchema experimentsSchema, AppContextHelper contextUtils, SmartLockListener refCounter) {
        return new WebAmUtils(experimentsSchema, contextUtils, refCounter);
    }
}
