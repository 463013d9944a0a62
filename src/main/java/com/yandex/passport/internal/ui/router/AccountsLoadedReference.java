package com.yandex.passport.internal.ui.router;

import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.internal.MasterAccount;

import java.util.List;

import kotlin.d0.c.q_2;
import kotlin.d0.d.j_2;
import kotlin.d0.d.l_2;
import kotlin.w;

// Function reference to AccountsRouter#onAccountsLoaded
public final class AccountsLoadedReference extends j_2 implements q_2 {
    /**
     * Arity 3 matches the three arguments forwarded by invoke.
     */
    public AccountsLoadedReference(AccountsRouter accountsRouter) {
        super(3, accountsRouter, AccountsRouter.class, "onAccountsLoaded", "onAccountsLoaded(Lcom/yandex/passport/internal/AccountsSnapshot;Ljava/util/List;Lcom/yandex/passport/internal/LoginProperties;)V", 0);
    }

    /**
     * Generic entry point. Each argument is cast, so an argument of the wrong type fails with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((AccountsSnapshot) obj, (List) obj2, (LoginProperties) obj3);
        return w.a;
    }

    public final void invoke(AccountsSnapshot accountsSnapshot, List<? extends MasterAccount> list, LoginProperties loginProperties) {
        l_2.c(accountsSnapshot, "p1");
        l_2.c(list, "p2");
        l_2.c(loginProperties, "p3");
        // receiver is the router given to the constructor.
        AccountsRouter.dispatchAccountsLoaded((AccountsRouter) this.receiver, accountsSnapshot, list, loginProperties);
    }
}
