/*
 * Completes an account removal for the selector view model: failures become an error code and hide
 * progress, success reloads the list.
 */
package com.yandex.passport.accountselector;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Logger;
import com.yandex.passport.accounts.update.AccountStorage;

public class RemoveAccountCallback implements AccountStorage.AccountsUpdateCallback {

    public final AccountSelectorViewModel viewModel;

    public RemoveAccountCallback(AccountSelectorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Logger.error("Error remove account", e);
        // The view model's errorMapper is reached through its static accessor.
        viewModel.getErrorCodeEvent().postValue(AccountSelectorViewModel.getErrors(viewModel).exceptionToErrorCode(e));
        viewModel.getShowProgressData().postValue(false);
    }

    @Override
    public void onSuccess() {
        // loadAccounts posts progress on, and the next line posts it off straight after, while the
        // reload is still running.
        viewModel.loadAccounts();
        viewModel.getShowProgressData().postValue(false);
    }

}
