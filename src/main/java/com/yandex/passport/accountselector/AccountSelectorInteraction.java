/*
 * Callback contract through which the account selector reports its outcomes: a finished login, an
 * emptied list, a chosen account, or a request to add another account.
 */
package com.yandex.passport.accountselector;

import androidx.annotation.NonNull;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.flow.DomikResult;

import java.util.List;

public interface AccountSelectorInteraction {
    void onLoginResult(@NonNull DomikResult domikResult);

    /** The list became empty: the sign-in starts without an account. */
    void onNoAccounts();

    void onAccountSelected(@NonNull List<MasterAccount> list, @NonNull MasterAccount masterAccount);

    void addAccount(@NonNull List<MasterAccount> list);
}
