/*
 * Adapts the loader's listener interface to a three-argument Kotlin function. When the snapshot is
 * ready, it checks each argument for null and passes all three to the stored function in the same
 * order.
 */
package com.yandex.passport.linkhandling;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.a.validation.AccountsLoadAction;


import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AccountsLoadedListener implements AccountsLoadAction.Listener {
    public final Function3 callback;

    public AccountsLoadedListener(Function3 callback) {
        super();

        this.callback = callback;
    }

    @Override
    public final void onAccountsSnapshotReady(@NonNull AccountList accountsSnapshot, @NonNull List relevantAccounts, @NonNull LoginProperties loginProperties) {
        Intrinsics.checkNotNullParameter(accountsSnapshot, "accountsSnapshot");
        Intrinsics.checkNotNullParameter(relevantAccounts, "relevantAccounts");
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        // The function's return value is only checked for null. For AccountsLoadedFunction it is
        // Unit, so the check passes.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(accountsSnapshot, relevantAccounts, loginProperties), "invoke(...)");
    }
}
