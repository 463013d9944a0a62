/*
 * Holds what subscribing the accounts to pushes draws on: the host's push token provider, the
 * account properties and storage, the application info, the accounts provider and the environment
 * URL providers. The constructor stores each argument in a public final field without checks. The
 * token provider is the one nullable field, so code that reads it must handle its absence.
 */
package com.yandex.passport.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.yandex.passport.api.PassportPushTokenProvider;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.database.AppInfo;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

/**
 * Subscribes the accounts to pushes with the host's push token.
 */
public class PushTokenSubscriber {

    @Nullable
    public final PassportPushTokenProvider pushTokenProvider;
    @NonNull
    public final AccountsProperties accountsProperties;
    @NonNull
    public final AppInfo appInfo;
    @NonNull
    public final AccountsProvider accountsProvider;
    @NonNull
    public final AccountStorage accountStorage;
    @NonNull
    public final EnvironmentUrlProviders clientChooser;

    public PushTokenSubscriber(@Nullable PassportPushTokenProvider pushTokenProvider, @NonNull AccountsProperties accountsProperties, @NonNull AppInfo appInfo, @NonNull AccountsProvider accountsProvider, @NonNull AccountStorage accountStorage, @NonNull EnvironmentUrlProviders clientChooser) {
        this.pushTokenProvider = pushTokenProvider;
        this.accountsProperties = accountsProperties;
        this.appInfo = appInfo;
        this.accountsProvider = accountsProvider;
        this.accountStorage = accountStorage;
        this.clientChooser = clientChooser;
    }
}
