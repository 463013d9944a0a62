/*
 * Supplies the dispatcher configuration: which access scopes are enabled and which reporters
 * receive events. Each call builds a fresh array.
 */
package ru.yandex.metrica.actions;

import androidx.annotation.NonNull;

public class ScopeProvider implements ReportDispatcher.Config {
    /**
     * Three of the four AccessScope values are listed. METRICA, the scope that UiActions attaches
     * to its events, is not one of them.
     */
    @Override
    public @NonNull AccessScope[] getEnabledTypes() {
        return new AccessScope[]{
                AccessScope.APPMETRICA,
                AccessScope.INTERNAL,
                AccessScope.USER_PROFILE,
        };
    }

    @Override
    public @NonNull ReportDispatcher.Reporter[] getReporters() {
        return new ReportDispatcher.Reporter[]{
                new AppMetricaReporter(),
                new CrashlyticsReporter(),
                new AmplitudeReporter(),
        };
    }
}
