package ru.yandex.metrica.actions;

import android.content.Context;

import androidx.annotation.NonNull;

import app.logging.Logger;

/**
 * Takes the METRICA scope (the UiActions events). That service's SDK is not part of the build, so
 * the events are written to the app log.
 */
public class AmplitudeReporter implements ReportDispatcher.Reporter {
    @Override
    public boolean accepts(@NonNull AccessScope scope) {
        return scope == AccessScope.METRICA;
    }

    /**
     * There is nothing to set up, because events only go to the log.
     */
    @Override
    public void start(@NonNull Context context) {
    }

    @Override
    public void report(@NonNull TrackingEvent event) {
        // The event is logged through its toString.
        Logger.debug("%s", event);
    }
}
