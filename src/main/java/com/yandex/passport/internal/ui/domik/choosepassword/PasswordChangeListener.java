/*
 * Callback wrapped in TextWatcherAdapter for the password field; it ignores the Editable and has
 * the fragment refresh its error visibility through onPasswordEditorAction.
 */
package com.yandex.passport.internal.ui.domik.choosepassword;

import android.text.Editable;

import com.yandex.passport.asynctask.BitmapCallback;

public final class PasswordChangeListener<T> implements BitmapCallback<Editable> {
    public final BaseChooseFragment fragment;

    public PasswordChangeListener(BaseChooseFragment baseChooseFragment) {
        this.fragment = baseChooseFragment;
    }

    @Override
    public final void onResult(Editable editable) {
        BaseChooseFragment.onPasswordEditorAction(this.fragment);
    }
}
