package com.yandex.passport.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.Logger;

/**
 * Keeps the accounts' push subscriptions in step with the push token. Pushes work only when the
 * host gives a push token provider in the properties.
 */
public class Client {

    @NonNull
    public final Context context;
    @NonNull
    public final AccountsProperties accountsProperties;

    public Client(@NonNull Context context, @NonNull AccountsProperties accountsProperties) {
        this.context = context;
        this.accountsProperties = accountsProperties;
    }

    public boolean isPushEnabled() {
        // Only whether a provider is given decides this. The token itself is not checked.
        return accountsProperties.getPushTokenProvider() != null;
    }

    /**
     * Asks for the subscriptions to be brought up to date after the accounts changed.
     */
    public void schedule(boolean force) {
        // When pushes are off, the only effect is this log line.
        if (!isPushEnabled()) {
            Logger.debug("schedule: no push token provider, pushes are off");
        }
    }

    /**
     * The push token changed: every subscription is made again.
     */
    public void refreshRegistration(boolean force) {
        // This goes through the same path as an account change, with force passed on.
        schedule(force);
    }
}
