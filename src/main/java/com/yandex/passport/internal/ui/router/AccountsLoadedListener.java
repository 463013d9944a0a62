package com.yandex.passport.internal.ui.router;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.a.validation.AccountsLoadAction;

import java.util.List;

import kotlin.d0.c.q_2;
import kotlin.d0.d.l_2;

// Forwards loaded accounts to the given callback
public final class AccountsLoadedListener implements AccountsLoadAction.Listener {
    public final q_2 $accountsLoadedCallback;

    public AccountsLoadedListener(q_2 callback) {
        this.$accountsLoadedCallback = callback;
    }

    @Override
    public final void onAccountsSnapshotReady(@NonNull AccountsSnapshot accountsSnapshot, @NonNull List list, @NonNull LoginProperties loginProperties) {
        l_2.c(accountsSnapshot, "accountsSnapshot");
        l_2.c(list, "relevantAccounts");
        l_2.c(loginProperties, "loginProperties");
        l_2.b(this.$accountsLoadedCallback.invoke(accountsSnapshot, list, loginProperties), "invoke(...)");
    }
}
