package ru.yandex.metrica.actions;

import android.content.Context;

import androidx.annotation.NonNull;

import app.logging.Logger;

/**
 * Takes the app's internal error events. The crash service's SDK is not part of the build, so they
 * are written to the app log.
 */
public class CrashlyticsReporter implements ReportDispatcher.Reporter {
    @Override
    public boolean accepts(@NonNull AccessScope scope) {
        return scope == AccessScope.INTERNAL;
    }

    /**
     * There is nothing to set up, because events only go to the log.
     */
    @Override
    public void start(@NonNull Context context) {
    }

    @Override
    public void report(@NonNull TrackingEvent event) {
        // Warn level sets these apart from the debug-level METRICA events in the same log.
        Logger.warn("%s", event);
    }
}
