/*
 * Refreshes a modern account's user info from the backend when it is stale or a refresh is forced,
 * and records the result in account storage. Staleness is judged from the stored retrieval time
 * against the clock and refreshPeriod. The stored eTag is sent so the server can report that
 * nothing changed. refreshIfNecessary returns null when no request was made, otherwise an account
 * with updated info, so callers must handle null.
 */
package com.yandex.passport.accounts.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Clock;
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

public class SyncScheduler {

    @NonNull
    public final AccountStorage accountStore;

    @NonNull
    public final EnvironmentUrlProviders apiClient;

    @NonNull
    public final Clock clock;

    /**
     * Compared with a difference of clock seconds, so it is in seconds.
     */
    public final long refreshPeriod;

    public SyncScheduler(@NonNull AccountStorage accountStore,
                         @NonNull EnvironmentUrlProviders apiClient,
                         @NonNull Clock clock,
                         long refreshPeriod) {

        this.accountStore = accountStore;
        this.apiClient = apiClient;
        this.clock = clock;
        this.refreshPeriod = refreshPeriod;
    }

    @Nullable
    public ModernAccount refreshIfNecessary(@NonNull ModernAccount oldAccount, boolean forceRefresh,
                                             @NonNull EventBase eventReportParams)
        throws InvalidTokenException, JSONException, IOException, MessageException {
        Logger.log("refreshModernAccountIfNecessary: refreshing " + oldAccount);

        // Check whether we need to refresh user data
        UserInfo oldUserInfo = oldAccount.getUserInfo();
        int lastRetrievalTime = oldUserInfo.retrievalTime;
        String oldETag = oldUserInfo.eTag;
        int nowSeconds = clock.currentTimeSeconds();

        // A clock earlier than the last retrieval also forces a refresh. Example: retrieved at
        // 1000, now 1500, period 3600 gives 500 < 3600, so the account is fresh and null is
        // returned; now 4600 gives 3600 >= 3600 and triggers a request.
        boolean needsRefresh = forceRefresh
            || nowSeconds < lastRetrievalTime
            || (nowSeconds - lastRetrievalTime) >= refreshPeriod;

        if (!needsRefresh) {
            Logger.log("refreshModernAccountIfNecessary: fresh " + oldAccount);
            return null;
        }

        // Call server
        ApiBackend backend = apiClient.getClient(oldAccount.getUid().getEnvironment());

        UserInfo serverInfo;
        try {
            serverInfo = backend.fetchAccountInfo(oldAccount.getToken(), oldETag);
        }
        catch (InvalidTokenException e) {
            // The token was rejected: drop the account and pass the error on
            accountStore.removeModernAccount(oldAccount);
            throw e;
        }

        // A null result is treated as the server confirming that the data matching the old eTag is
        // still current.
        if (serverInfo != null) {
            // Server returned fresh data
            ModernAccount newAccount = oldAccount.withUserInfo(serverInfo);
            accountStore.updateAccount(newAccount, eventReportParams);
            Logger.log("refreshModernAccountIfNecessary: refreshed " + newAccount);
            return newAccount;
        }
        else {
            // Data did not change; update retrieval time
            String newInfoJson = UserInfo.parser.formatStorage(nowSeconds, oldETag);
            accountStore.updateUserInfo(oldAccount, newInfoJson);
            Logger.log("refreshModernAccountIfNecessary: touched " + oldAccount);

            String oldUserInfoJson = oldAccount.getUserInfo().body;
            // The returned account combines the old stored body with the new retrieval metadata,
            // matching what was just written to storage.
            return oldAccount.withUserInfo(UserInfo.parser.parseWithETag(oldUserInfoJson, newInfoJson));
        }
    }
}
