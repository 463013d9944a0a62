/*
 * Forwards each AuthError emitted by an observed LiveData into the view model's own error data. It
 * uses setValue, which LiveData requires to run on the main thread.
 */
package com.yandex.passport.domik.suggest;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.AuthError;

public final class ErrorObserver<T> implements Observer<AuthError> {
    public final SuggestedAccountViewModel viewModel;

    public ErrorObserver(SuggestedAccountViewModel suggestedAccountViewModel) {
        this.viewModel = suggestedAccountViewModel;
    }

    @Override
    public final void onChanged(AuthError authError) {
        this.viewModel.getErrorData().setValue(authError);
    }
}
