/*
 * Holds the account manager helper, event reporter and client storage it is built with, as public
 * final fields that are set once in the constructor and never replaced.
 */
package com.yandex.passport.a.devicehash;

import androidx.annotation.NonNull;
import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.EventReporter;

/**
 * Resolves the challenges the backend sets the device's accounts.
 */
public class AccountHasher {

    @NonNull
    public final AccountManagerHelper accountManagerHelper;
    @NonNull
    public final EventReporter eventReporter;
    @NonNull
    public final ClientStorage clientStorage;

    /**
     * All three arguments are annotated non-null and are stored as given, with no check or copy.
     */
    public AccountHasher(@NonNull AccountManagerHelper accountManagerHelper, @NonNull EventReporter eventReporter, @NonNull ClientStorage clientStorage) {
        this.accountManagerHelper = accountManagerHelper;
        this.eventReporter = eventReporter;
        this.clientStorage = clientStorage;
    }
}
