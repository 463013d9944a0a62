/*
 * LiveData observer that sends each AuthError from the view model's error event back to that view
 * model's onError. onError reports the code and ends the step with the stored result.
 */
package com.yandex.passport.ui.domik.nativetobrowser;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.AuthError;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorObserver<T> implements Observer<AuthError> {
    public final NativeToBrowserAuthFragment fragment;

    public ErrorObserver(NativeToBrowserAuthFragment nativeToBrowserAuthFragment) {
        this.fragment = nativeToBrowserAuthFragment;
    }

    @Override
    public final void onChanged(AuthError authError) {
        NativeToBrowserViewModel viewModel = NativeToBrowserAuthFragment.viewModelOf(this.fragment);
        // LiveData may deliver null. This check throws in that case instead of passing null to
        // onError.
        Intrinsics.checkNotNullExpressionValue(authError, "error");
        viewModel.onError(authError);
    }
}
