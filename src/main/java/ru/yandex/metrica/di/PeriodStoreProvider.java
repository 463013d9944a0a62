package ru.yandex.metrica.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.yandex.metrica.settings.DefaultPeriodSettings;

/**
 * Unscoped: each get() reads the stored period again and builds new settings. In AppComponent its
 * only consumer is the memoized settings editor, so in practice this runs once per component.
 */
public final class PeriodStoreProvider implements Factory<DefaultPeriodSettings> {
    private final PeriodModule periodModule;
    private final Provider<Context> contextProvider;

    public PeriodStoreProvider(PeriodModule periodModule, Provider<Context> contextProvider) {
        this.periodModule = periodModule;
        this.contextProvider = contextProvider;
    }

    public static PeriodStoreProvider create(PeriodModule periodModule, Provider<Context> contextProvider) {
        return new PeriodStoreProvider(periodModule, contextProvider);
    }

    /**
     * Throws NullPointerException if createPeriodStore returns null.
     */
    public static DefaultPeriodSettings providePeriodStore(PeriodModule periodModule, Context context) {
        DefaultPeriodSettings settings = periodModule.createPeriodStore(context);
        Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
        return settings;
    }

    @Override
    public DefaultPeriodSettings get() {
        return providePeriodStore(this.periodModule, this.contextProvider.get());
    }
}
