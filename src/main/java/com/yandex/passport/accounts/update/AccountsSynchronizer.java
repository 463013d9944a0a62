/*
 * Asks the backend configured for the account's environment whether its master token is still
 * valid. A false answer or an InvalidTokenException clears the token through
 * AccountStorage.invalidateToken, which also announces the revocation. IOException, JSONException
 * and MessageException propagate unchanged, so a failed request leaves the token in place.
 */
package com.yandex.passport.accounts.update;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.LegacyDatabaseHelper;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import org.json.JSONException;

import java.io.IOException;

/**
 * Checks an account's master token with the backend; a revoked one is dropped so the account
 * signs in again.
 */
public class AccountsSynchronizer {

    @NonNull
    public final AccountStorage accountStorage;
    @NonNull
    public final EnvironmentUrlProviders clientChooser;
    @NonNull
    public final LegacyDatabaseHelper legacyDatabase;
    @NonNull
    public final EventReporter eventReporter;

    public AccountsSynchronizer(@NonNull AccountStorage accountStorage, @NonNull EnvironmentUrlProviders clientChooser,
                                @NonNull LegacyDatabaseHelper legacyDatabase, @NonNull EventReporter eventReporter) {
        this.accountStorage = accountStorage;
        this.clientChooser = clientChooser;
        this.legacyDatabase = legacyDatabase;
        this.eventReporter = eventReporter;
    }

    public void synchronize(@NonNull MasterAccount account) throws IOException, JSONException, MessageException {
        // An account with no token value makes no request at all.
        if (account.getMasterToken().getValue() == null) {
            return;
        }
        try {
            // The uid value is sent as a decimal string, so 123 becomes "123".
            boolean valid = clientChooser.requireBackendConfig(account.getUid().getEnvironment())
                    .checkMasterToken(account.getMasterToken(), String.valueOf(account.getUid().getValue()));
            if (!valid) {
                Logger.warn("synchronize: master token of " + account.getUid() + " was revoked");
                accountStorage.invalidateToken(account);
            }
        } catch (InvalidTokenException e) {
            accountStorage.invalidateToken(account);
        }
    }
}
