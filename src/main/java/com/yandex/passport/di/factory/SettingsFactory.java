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
public final class SettingsFactory implements Factory<SocialAuthClient> {
    /**
     * Produces a SocialAuthClient through BackendModule.createSocialClient. The result type, not
     * the class name, says what is built.
     */
    public final BackendModule module;

    /**
     * Supplies the EventReporter, which the module takes before the Context.
     */
    public final Provider<EventReporter> sessionProvider;

    public final Provider<Context> contextProvider;

    public SettingsFactory(BackendModule module, Provider<EventReporter> sessionProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    public static SocialAuthClient provideSettings(BackendModule module, EventReporter eventReporter, Context context) {
        // A null client throws NullPointerException.
        return (SocialAuthClient) Preconditions.checkNotNull(module.createSocialClient(eventReporter,context),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SocialAuthClient get() {
        // The reporter is resolved before the Context on every call.
        return provideSettings(this.module,this.sessionProvider.get(),this.contextProvider.get());
    }

    public static SettingsFactory create(BackendModule module, Provider<EventReporter> sessionProvider, Provider<Context> contextProvider)  {
        return new SettingsFactory(module,sessionProvider,contextProvider);
    }
}
