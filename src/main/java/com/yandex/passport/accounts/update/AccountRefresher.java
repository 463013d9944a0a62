/*
 * Holds the collaborators for refreshing stored accounts as public final fields set once in the
 * constructor. These are the account store helper, the Clients database, the backup route, the
 * token synchronizer, the event reporter and the clock. The class declares no methods of its own,
 * so any refresh logic reads these fields from outside.
 */
package com.yandex.passport.accounts.update;

import androidx.annotation.NonNull;
import com.yandex.passport.account.Clock;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;

/**
 * Refreshes the stored accounts: their backup, their tokens and their sync.
 */
public class AccountRefresher {

    @NonNull
    public final AccountManagerHelper accountManagerHelper;
    @NonNull
    public final Clients clients;
    @NonNull
    public final AccountsUpdaterRoute accountsUpdaterRoute;
    @NonNull
    public final AccountsSynchronizer accountsSynchronizer;
    @NonNull
    public final EventReporter eventReporter;
    @NonNull
    public final Clock clock;

    public AccountRefresher(@NonNull AccountManagerHelper accountManagerHelper, @NonNull Clients clients, @NonNull AccountsUpdaterRoute accountsUpdaterRoute, @NonNull AccountsSynchronizer accountsSynchronizer, @NonNull EventReporter eventReporter, @NonNull Clock clock) {
        this.accountManagerHelper = accountManagerHelper;
        this.clients = clients;
        this.accountsUpdaterRoute = accountsUpdaterRoute;
        this.accountsSynchronizer = accountsSynchronizer;
        this.eventReporter = eventReporter;
        this.clock = clock;
    }
}
