/*
 * Kotlin function reference that lets the accounts loader's listener reach PassportViewModel's
 * private onAccountsLoaded. invoke casts its three untyped arguments and checks each for null. It
 * then forwards them through the static bridge to the view model held as receiver and returns
 * Unit.
 */
package com.yandex.passport.linkhandling;

import kotlin.jvm.internal.Intrinsics;

import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AccountsLoadedFunction extends FunctionReferenceImpl implements Function3 {
    public final void invokeWith(AccountList accountsSnapshot, List<? extends MasterAccount> list, LoginProperties loginProperties) {
        Intrinsics.checkNotNullParameter(accountsSnapshot, "p1");
        Intrinsics.checkNotNullParameter(list, "p2");
        Intrinsics.checkNotNullParameter(loginProperties, "p3");
        PassportViewModel.callOnAccountsLoaded((PassportViewModel) this.receiver, accountsSnapshot, list, loginProperties);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts throw ClassCastException if the caller passes other types.
        invokeWith((AccountList) obj, (List) obj2, (LoginProperties) obj3);
        return Unit.INSTANCE;
    }

    public AccountsLoadedFunction(PassportViewModel passportViewModel) {
        // Arity 3 and the receiver set here are what invoke later uses as this.receiver. The name
        // and signature strings only describe the target method to Kotlin reflection.
        super(3, passportViewModel, PassportViewModel.class, "onAccountsLoaded", "onAccountsLoaded(Lcom/yandex/passport/internal/AccountsSnapshot;Ljava/util/List;Lcom/yandex/passport/internal/LoginProperties;)V", 0);
    }
}
