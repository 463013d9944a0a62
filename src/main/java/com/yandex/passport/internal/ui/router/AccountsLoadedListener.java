/*
 * Adapts the load action's listener interface to a Kotlin three-argument function, passing the
 * snapshot, the relevant accounts and the login properties straight through.
 */
package com.yandex.passport.internal.ui.router;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.a.validation.AccountsLoadAction;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// Forwards loaded accounts to the given callback
public final class AccountsLoadedListener implements AccountsLoadAction.Listener {
    public final Function3 $accountsLoadedCallback;

    public AccountsLoadedListener(Function3 callback) {
        this.$accountsLoadedCallback = callback;
    }

    @Override
    public final void onAccountsSnapshotReady(@NonNull AccountList accountsSnapshot, @NonNull List list, @NonNull LoginProperties loginProperties) {
        // Each null argument fails fast, with the Kotlin parameter name in the exception message.
        Intrinsics.checkNotNullParameter(accountsSnapshot, "accountsSnapshot");
        Intrinsics.checkNotNullParameter(list, "relevantAccounts");
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        // The callback must return non-null, such as Unit; a null return throws here.
        Intrinsics.checkNotNullExpressionValue(this.$accountsLoadedCallback.invoke(accountsSnapshot, list, loginProperties), "invoke(...)");
    }
}
