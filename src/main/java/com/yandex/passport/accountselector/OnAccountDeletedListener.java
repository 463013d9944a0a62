/*
 * Kotlin function object that routes an account to the dialog's removal confirmation, so code
 * expecting a one-argument function can trigger it.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.account.MasterAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnAccountDeletedListener extends FunctionReferenceImpl implements Function1 {
    public OnAccountDeletedListener(AccountSelectorDialog accountSelectorDialog) {
        // Arity 1, the dialog as bound receiver, then the target's name and JVM signature, which
        // Kotlin function references use for reflection and equality.
        super(1, accountSelectorDialog, AccountSelectorDialog.class, "showRemoveAccountDialog",
                "showRemoveAccountDialog(Lcom/yandex/passport/internal/MasterAccount;)V", 0);
    }

    public final void onDeleteRequested(MasterAccount masterAccount) {
        AccountSelectorDialog.showRemoveAccountDialog((AccountSelectorDialog) this.receiver, masterAccount);
    }

    @Override
    public Object invoke(Object obj) {
        onDeleteRequested((MasterAccount) obj);
        // Function1 must return a value, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
