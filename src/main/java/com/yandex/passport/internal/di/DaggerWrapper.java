/*
 * Keeps one process-wide object graph in a static field. initialize builds it from the application
 * context, the reporter and the account properties, and the getters hand it out or throw while it
 * is absent. Any getter must therefore run after initialize; isInitialized lets a caller check
 * first.
 */
package com.yandex.passport.internal.di;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.di.component.DaggerPassportProcessGlobalComponent;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;

/**
 * Holds the object graph of the library's process, built once when the library is initialized.
 */
public final class DaggerWrapper {

    /**
     * Volatile, so a graph written under the lock in initialize is seen by threads that read it
     * through the getters without locking.
     */
    @Nullable
    private static volatile PassportProcessGlobalComponent component;

    private DaggerWrapper() {
    }

    /**
     * Builds the graph; a later call replaces it.
     */
    public static synchronized void initialize(@NonNull Context context, @NonNull AccountsProperties properties,
                                               @NonNull IReporterInternal reporter) {
        // The application context is taken instead of the given one, so a short-lived activity or
        // service context passed in is not kept by the graph.
        component = DaggerPassportProcessGlobalComponent.builder()
                .setContext(context.getApplicationContext())
                .setReporter(reporter)
                .setAccountsProperties(properties)
                .build();
    }

    public static boolean isInitialized() {
        return component != null;
    }

    /**
     * Throws IllegalStateException before the library is initialized.
     */
    @NonNull
    public static PassportProcessGlobalComponent getPassportProcessGlobalComponent() {
        // The field is read once into a local, so the null check and the return use the same value
        // even if initialize runs meanwhile.
        PassportProcessGlobalComponent current = component;
        if (current == null) {
            throw new IllegalStateException("Passport is not initialized: call Passport.initializePassport() in the passport process");
        }
        return current;
    }

    /**
     * Same result and same exception as getPassportProcessGlobalComponent; getInstance below is
     * another such alias.
     */
    @NonNull
    public static PassportProcessGlobalComponent getComponent() {
        return getPassportProcessGlobalComponent();
    }

    @NonNull
    public static PassportProcessGlobalComponent getInstance() {
        return getPassportProcessGlobalComponent();
    }
}
