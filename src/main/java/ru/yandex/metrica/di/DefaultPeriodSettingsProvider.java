/*
 * Dagger factory for DefaultPeriodSettings whose get() reads the context from its provider and
 * asks PeriodModule again each time, caching nothing. AppComponent registers it unscoped and hands
 * it to the memoized settings editor, so the editor alone decides how often the settings are
 * built.
 */
package ru.yandex.metrica.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.yandex.metrica.settings.DefaultPeriodSettings;

public final class DefaultPeriodSettingsProvider implements Factory<DefaultPeriodSettings> {
    private final PeriodModule periodModule;
    private final Provider<Context> contextProvider;

    public DefaultPeriodSettingsProvider(PeriodModule periodModule, Provider<Context> contextProvider) {
        this.periodModule = periodModule;
        this.contextProvider = contextProvider;
    }

    public static DefaultPeriodSettingsProvider create(PeriodModule periodModule, Provider<Context> contextProvider) {
        return new DefaultPeriodSettingsProvider(periodModule, contextProvider);
    }

    /**
     * Throws NullPointerException if createDefaultPeriodSettings returns null.
     */
    public static DefaultPeriodSettings provideDefaultPeriodSettings(PeriodModule periodModule, Context context) {
        DefaultPeriodSettings settings = periodModule.createDefaultPeriodSettings(context);
        Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
        return settings;
    }

    @Override
    public DefaultPeriodSettings get() {
        // Builds a new settings object per call. The context provider is memoized in AppComponent,
        // so the context is the same each time.
        return provideDefaultPeriodSettings(this.periodModule, this.contextProvider.get());
    }
}
