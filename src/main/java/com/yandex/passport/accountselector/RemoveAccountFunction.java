/*
 * Kotlin one-argument function object bound to an AccountSelectorFragment and handed to
 * AccountsAdapter in the fragment constructor. Invoking it with an account opens the fragment's
 * remove-confirmation dialog through callShowRemoveAccountDialog.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.account.MasterAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveAccountFunction extends FunctionReferenceImpl implements Function1 {
    public RemoveAccountFunction(AccountSelectorFragment fragment) {
        // Registers arity 1, the bound fragment, the owner class, and the name and signature
        // Kotlin uses for this reference's equality and string form.
        super(1,
                fragment,
                AccountSelectorFragment.class,
                "showRemoveAccountDialog",
                "showRemoveAccountDialog(Lcom/yandex/passport/internal/MasterAccount;)V",
                0);
    }

    public final void onRemoveAccount(MasterAccount account) {
        // A null account fails here, before any dialog is built.
        Intrinsics.checkNotNullParameter(account, "p1");
        AccountSelectorFragment.callShowRemoveAccountDialog((AccountSelectorFragment) this.receiver, account);
    }

    @Override
    public Object invoke(Object account) {
        onRemoveAccount((MasterAccount) account);
        // Unit is returned to satisfy Function1's Object result.
        return Unit.INSTANCE;
    }
}
