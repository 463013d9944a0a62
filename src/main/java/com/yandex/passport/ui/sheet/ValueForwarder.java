/*
 * Observer that copies each AuthError an interaction emits into its owning view model's result
 * stream, the same object that every error getter there returns.
 */
package com.yandex.passport.ui.sheet;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.AuthError;

public final class ValueForwarder<T> implements Observer<AuthError> {
    public final BaseViewModel viewModel;

    public ValueForwarder(BaseViewModel baseViewModel) {
        this.viewModel = baseViewModel;
    }

    @Override
    public final void onChanged(AuthError authError) {
        this.viewModel.getResultLiveData().setValue(authError);
    }
}
