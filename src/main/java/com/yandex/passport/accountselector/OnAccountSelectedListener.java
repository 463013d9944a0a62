/*
 * Kotlin function object that hands an account to the dialog's onAccountSelected, so code
 * expecting a one-argument function can deliver a selection.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.account.MasterAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnAccountSelectedListener extends FunctionReferenceImpl implements Function1 {
    public OnAccountSelectedListener(AccountSelectorDialog accountSelectorDialog) {
        super(1, accountSelectorDialog, AccountSelectorDialog.class, "onAccountSelected",
                "onAccountSelected(Lcom/yandex/passport/internal/MasterAccount;)V", 0);
    }

    public final void onAccountSelected(MasterAccount masterAccount) {
        // The receiver set in the constructor is cast back to the dialog and passed with the
        // account to its static helper.
        AccountSelectorDialog.onAccountSelected((AccountSelectorDialog) this.receiver, masterAccount);
    }

    @Override
    public Object invoke(Object obj) {
        onAccountSelected((MasterAccount) obj);
        return Unit.INSTANCE;
    }
}
