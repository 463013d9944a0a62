/*
 * Kotlin one-argument function object bound to an AccountSelectorFragment. The fragment
 * constructor hands it to AccountsAdapter, and each account passed to invoke reaches the
 * fragment's private selection handler through the static callOnAccountSelected bridge.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.account.MasterAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSelectedFunction extends FunctionReferenceImpl implements Function1 {
    public AccountSelectedFunction(AccountSelectorFragment fragment) {
        // Registers arity 1, the bound fragment, the owner class, and the name and signature
        // Kotlin uses for this reference's equality and string form.
        super(1,
                fragment,
                AccountSelectorFragment.class,
                "onAccountSelected",
                "onAccountSelected(Lcom/yandex/passport/internal/MasterAccount;)V",
                0);
    }

    public final void onAccountSelected(MasterAccount account) {
        // A null account fails the Kotlin null check here, before the fragment is reached.
        Intrinsics.checkNotNullParameter(account, "p1");
        AccountSelectorFragment.callOnAccountSelected((AccountSelectorFragment) this.receiver, account);
    }

    @Override
    public Object invoke(Object account) {
        onAccountSelected((MasterAccount) account);
        // Unit is returned because Function1 needs an Object result, even though the handler is
        // void.
        return Unit.INSTANCE;
    }
}
