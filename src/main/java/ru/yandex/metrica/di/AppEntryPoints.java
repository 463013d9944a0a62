/*
 * Declares the app-wide entry points: preloader injection, the lifecycle adapter, and the
 * dashboard, activation and config stores. In AppComponent the adapter is new on each call, while
 * the three stores are shared memoized instances.
 */
package ru.yandex.metrica.di;

import androidx.annotation.NonNull;

import ru.yandex.metrica.activation.ActivationState;
import ru.yandex.metrica.data.ConfigRepository;
import ru.yandex.metrica.data.dashboard.DashboardRepository;
import ru.yandex.metrica.ui.PreloaderActivity;
import ru.yandex.metrica.visibility.LifecycleAdapter;

public interface AppEntryPoints {

    void injectPreloader(@NonNull PreloaderActivity preloaderActivity);

    @NonNull
    LifecycleAdapter getStatsTracker();

    @NonNull
    DashboardRepository getReportsStore();

    @NonNull
    ActivationState getAccountStore();

    @NonNull
    ConfigRepository getPreloadStore();

}
