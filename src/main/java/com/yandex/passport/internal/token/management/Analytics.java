package com.yandex.passport.internal.token.management;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Uid;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.LegacyDatabaseHelper;

public class Analytics {
    @NonNull
    public final Clients databaseHelper;
    @NonNull
    public final LegacyDatabaseHelper legacyDatabase;
    @NonNull
    public final EventReporter eventReporter;

    public Analytics(@NonNull Clients databaseHelper,
                    @NonNull LegacyDatabaseHelper legacyDatabase,
                    @NonNull EventReporter eventReporter) {
        this.databaseHelper = databaseHelper;
        this.legacyDatabase = legacyDatabase;
        this.eventReporter = eventReporter;
    }

    /**
     * Drops one token from both stores; the event has no account.
     */
    public void removeToken(@NonNull String token) {
        legacyDatabase.dropClientTokenByTokenValue(token);
        databaseHelper.dropClientToken(token);
        eventReporter.reportClientTokenDropped((Uid) null);
    }

    /**
     * The legacy database is keyed by tag while the database is keyed by uid; the event carries the
     * uid.
     */
    public void removeTokenForAccount(@NonNull String tag, @NonNull Uid uid) {
        legacyDatabase.dropClientTokenByAccountName(tag);
        databaseHelper.dropClientTokens(uid);
        eventReporter.reportClientTokenDropped(uid);
    }
}
