/*
 * A Dagger factory for SsoApplicationsResolver. create only stores the Context provider and the
 * EventReporter provider. Each get reads both providers and builds a new resolver through
 * newInstance.
 */
package com.yandex.passport.sso.accounts;

import android.content.Context;

import com.yandex.passport.analytics.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoResolverFactory implements Factory<SsoApplicationsResolver> {
    public final Provider<Context> contextProvider;
    /**
     * Holds the EventReporter provider given as the constructor's second argument; get passes its
     * value as the resolver's second parameter.
     */
    public final Provider<EventReporter> environmentProvider;
    
    public SsoResolverFactory(final Provider<Context> contextProvider, final Provider<EventReporter> eventReporterProvider) {
        this.contextProvider = contextProvider;
        this.environmentProvider = eventReporterProvider;
    }
    
    public static SsoResolverFactory create(final Provider<Context> contextProvider, final Provider<EventReporter> eventReporterProvider) {
        return new SsoResolverFactory(contextProvider, eventReporterProvider);
    }
    
    public static SsoApplicationsResolver newInstance(final Context context, final EventReporter eventReporter) {
        return new SsoApplicationsResolver(context, eventReporter);
    }
    
    public SsoApplicationsResolver get() {
        // A new resolver is created on every call, so any sharing depends on the scope that wraps
        // this factory.
        return newInstance(this.contextProvider.get(), this.environmentProvider.get());
    }
}
