/*
 * Kotlin-style bound function reference that lets the listener call back into a given
 * AccountsRouter. The generic invoke casts its three arguments and delegates to the typed invoke,
 * which null-checks them and reaches the router through its static dispatch method.
 */
package com.yandex.passport.internal.ui.router;

import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

// Function reference to AccountsRouter#onAccountsLoaded
public final class AccountsLoadedReference extends FunctionReferenceImpl implements Function3 {
    public AccountsLoadedReference(AccountsRouter accountsRouter) {
        // Arity 3 and the bound receiver. The name and signature strings are metadata for
        // reflection and equality, not used for the call itself.
        super(3, accountsRouter, AccountsRouter.class, "onAccountsLoaded", "onAccountsLoaded(Lcom/yandex/passport/internal/AccountsSnapshot;Ljava/util/List;Lcom/yandex/passport/internal/LoginProperties;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((AccountList) obj, (List) obj2, (LoginProperties) obj3);
        // Returns Unit, so the listener's non-null check on the result passes.
        return Unit.INSTANCE;
    }

    public final void invoke(AccountList accountsSnapshot, List<? extends MasterAccount> list, LoginProperties loginProperties) {
        Intrinsics.checkNotNullParameter(accountsSnapshot, "p1");
        Intrinsics.checkNotNullParameter(list, "p2");
        Intrinsics.checkNotNullParameter(loginProperties, "p3");
        AccountsRouter.dispatchAccountsLoaded((AccountsRouter) this.receiver, accountsSnapshot, list, loginProperties);
    }
}
