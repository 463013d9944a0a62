/*
 * Supplies Dagger with a SocialAuthClient built from an EventReporter and a Context. get resolves
 * both providers on each call, reporter first, and delegates to the static
 * provideSocialAuthClient, which also guards against a null result. create builds a factory from
 * the module and providers without calling any of them.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.gms.resolution.SocialAuthClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.gms.resolution.SocialAuthClient"
 */
public final class SocialAuthClientFactory implements Factory<SocialAuthClient> {
    /**
     * Produces a SocialAuthClient through BackendModule.createSocialClient.
     */
    public final BackendModule module;

    public final Provider<EventReporter> eventReporterProvider;

    public final Provider<Context> contextProvider;

    public SocialAuthClientFactory(BackendModule module, Provider<EventReporter> eventReporterProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.eventReporterProvider = eventReporterProvider;
        this.contextProvider = contextProvider;
    }

    public static SocialAuthClient provideSocialAuthClient(BackendModule module, EventReporter eventReporter, Context context) {
        // Argument order is reporter then context, as the module method takes them; a null result
        // makes checkNotNull throw NullPointerException with this message.
        return (SocialAuthClient) Preconditions.checkNotNull(module.createSocialClient(eventReporter,context),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SocialAuthClient get() {
        return provideSocialAuthClient(this.module,this.eventReporterProvider.get(),this.contextProvider.get());
    }

    public static SocialAuthClientFactory create(BackendModule module, Provider<EventReporter> eventReporterProvider, Provider<Context> contextProvider)  {
        return new SocialAuthClientFactory(module,eventReporterProvider,contextProvider);
    }
}
