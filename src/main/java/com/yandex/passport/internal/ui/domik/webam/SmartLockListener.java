/*
 * Counts live users in static state shared by all instances, and keeps a persisted preference set
 * while that count is above zero. The first instance in a process reads the value left by the
 * previous process into savedEnabled and clears the preference. A true value means the previous
 * process ended between an acquire and its matching release.
 */
package com.yandex.passport.internal.ui.domik.webam;

import androidx.annotation.UiThread;

import com.yandex.passport.account.Logger;
import com.yandex.passport.database.PreferencesHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Reference counter for a preference flag that is set while in use.
 * The value left from the previous process is read once per process.
 */
public final class SmartLockListener {
    public final PreferencesHelper preferencesHelper;
    public boolean inProgress;
    /**
     * Shared by every instance and not synchronized, which is why acquire and release are marked
     * for the UI thread.
     */
    public static int activeCount;
    public static boolean initialized;
    public static boolean savedEnabled;

    static {
        new Companion(null);
    }

    public SmartLockListener(PreferencesHelper preferencesHelper) {
        this.preferencesHelper = preferencesHelper;
        // Runs only for the first instance in the process, before any acquire can set the
        // preference, so the saved value always reflects the previous process.
        if (!initialized) {
            this.readAndResetPreference();
            initialized = true;
        }
    }

    private final void readAndResetPreference() {
        SmartLockListener.savedEnabled = preferencesHelper.isWebAmInProgress();
        preferencesHelper.setWebAmInProgress(false);
    }

    @UiThread()
    public final void acquire() {
        if (this.inProgress) {
            Logger.error(new IllegalStateException());
        }

        this.inProgress = true;
        // Only the transition from 0 to 1 writes the preference. A second acquire on the same
        // instance logs an error but still increments the count.
        if (activeCount == 0) {
            preferencesHelper.setWebAmInProgress(true);
        }

        ++activeCount;
    }

    @UiThread()
    public final void release() {
        // Decrements before the check, so only the release that brings the count back to 0 clears
        // the preference.
        --activeCount;
        if (activeCount == 0) {
            preferencesHelper.setWebAmInProgress(false);
        }

        if (!this.inProgress) {
            Logger.error(new IllegalStateException());
        }

        this.inProgress = false;
    }

    public final boolean wasPreviouslyEnabled() {
        return SmartLockListener.savedEnabled;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
