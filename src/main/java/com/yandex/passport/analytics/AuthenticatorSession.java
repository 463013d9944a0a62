/*
 * Holds, as public final fields, the context, storage, reporting, properties and clock
 * dependencies the authenticator needs, so they travel as one object. It has no behavior of its
 * own.
 */
package com.yandex.passport.analytics;

import androidx.annotation.NonNull;
import android.content.Context;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.Clock;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.LegacyDatabaseHelper;
import com.yandex.passport.database.PreferencesHelper;

/**
 * The session of the system account authenticator: what it needs to answer the system for\nthe library's accounts.
 */
public class AuthenticatorSession {

    @NonNull
    public final Context context;
    @NonNull
    public final PreferencesHelper preferencesHelper;
    @NonNull
    public final Clients clients;
    @NonNull
    public final EventReporter eventReporter;
    @NonNull
    public final AccountsProperties accountsProperties;
    @NonNull
    public final LegacyDatabaseHelper legacyDatabase;
    @NonNull
    public final Clock clock;

    /**
     * References are stored as given, with no null checks or copies. Each field therefore shares
     * state with the object the caller passed in.
     */
    public AuthenticatorSession(@NonNull Context context, @NonNull PreferencesHelper preferencesHelper, @NonNull Clients clients, @NonNull EventReporter eventReporter, @NonNull AccountsProperties accountsProperties, @NonNull LegacyDatabaseHelper legacyDatabase, @NonNull Clock clock) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.clients = clients;
        this.eventReporter = eventReporter;
        this.accountsProperties = accountsProperties;
        this.legacyDatabase = legacyDatabase;
        this.clock = clock;
    }
}
