/*
 * Converts a stored legacy account into a modern one by fetching its user info from the backend
 * and writing the result back to account storage. A rejected token makes the account be removed
 * before the error is rethrown. JSON, network and message errors propagate without touching
 * storage.
 */
package com.yandex.passport.accounts.update;

import android.accounts.Account;

import androidx.annotation.NonNull;

import com.yandex.passport.account.LegacyAccount;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.UserInfo;
import com.yandex.passport.core.analytics.AnalyticsEvents.EventBase;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import java.io.IOException;

import org.json.JSONException;

public class AccountsCache {

    @NonNull
    public final AccountStorage accountStore;

    @NonNull
    public final EnvironmentUrlProviders apiClient;

    public AccountsCache(@NonNull AccountStorage accountStore,
                         @NonNull EnvironmentUrlProviders apiClient) {

        this.accountStore = accountStore;
        this.apiClient = apiClient;
    }

    @NonNull
    public ModernAccount upgrade(@NonNull LegacyAccount oldAccount,
                                 @NonNull EventBase eventReportParams)
        throws InvalidTokenException, JSONException, IOException, MessageException {

        Logger.log("upgradeLegacyAccount: upgrading " + oldAccount);

        Account androidAccount = oldAccount.getAccount();
        // The backend is picked by the environment stored in the account's uid, so accounts from
        // different environments reach different servers.
        ApiBackend backend = apiClient.getClient(oldAccount.getUid().getEnvironment());

        UserInfo serverInfo;
        try {
            serverInfo = backend.getAccountInfo(oldAccount.getToken());
        }
        catch (InvalidTokenException e) {
            // The token was rejected: remove the old account and pass the error on
            accountStore.removeAccount(androidAccount);
            throw e;
        }

        // Storage is updated only after the server has answered, so a failed fetch leaves the
        // legacy account in place unless its token was rejected.
        ModernAccount newAccount = oldAccount.toModernAccount(serverInfo);
        accountStore.updateAccount(newAccount, eventReportParams);

        Logger.log("upgradeLegacyAccount: upgraded " + newAccount);
        return newAccount;
    }
}
