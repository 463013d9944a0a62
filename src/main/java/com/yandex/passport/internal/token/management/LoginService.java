/*
 * Asks the backend for the account's environment about the master token and reports failure
 * through logging and the event reporter instead of throwing. A response code from 200 to 300
 * counts as success; anything else, for example 404, is logged and reported with its code.
 */
package com.yandex.passport.internal.token.management;

import androidx.annotation.NonNull;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Logger;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import kotlin.jvm.internal.Intrinsics;

public final class LoginService {

    public final Clients databaseHelper;
    public final EnvironmentUrlProviders clientChooser;
    public final EventReporter eventReporter;

    public LoginService(@NonNull Clients databaseHelper, @NonNull EnvironmentUrlProviders clientChooser,
                        @NonNull EventReporter eventReporter) {
        this.databaseHelper = databaseHelper;
        this.clientChooser = clientChooser;
        this.eventReporter = eventReporter;
    }

    public final void revokeToken(@NonNull MasterAccount account) {
        // A null account fails here, outside the try, so it is not caught and reported.
        Intrinsics.checkNotNullParameter(account, "account");
        try {
            int responseCode = clientChooser.requireBackendConfig(account.getUid().getEnvironment()).getAccountStatus(account.getMasterToken());
            if (200 > responseCode || 300 < responseCode) {
                Logger.warn("revoke token failed with response code " + responseCode);
                eventReporter.reportRevokeTokenFailed(responseCode);
            }
        } catch (Exception e) {
            eventReporter.reportRevokeTokenFailed(e);
            Logger.warn("revoke token failed with exception", e);
        }
    }
}
