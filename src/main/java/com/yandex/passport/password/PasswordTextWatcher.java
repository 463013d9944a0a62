/*
 * Callback that hides the fragment's error text each time onResult receives the edited text. The
 * fragment attaches it to the password field by wrapping it in TextWatcherAdapter.
 */
package com.yandex.passport.password;

import android.text.Editable;

import com.yandex.passport.asynctask.BitmapCallback;

public final class PasswordTextWatcher<T> implements BitmapCallback<Editable> {
    public final PasswordFragment fragment;

    public PasswordTextWatcher(PasswordFragment passwordFragment) {
        this.fragment = passwordFragment;
    }

    @Override
    public final void onResult(Editable editable) {
        PasswordFragment.access$hideError(this.fragment);
    }
}
