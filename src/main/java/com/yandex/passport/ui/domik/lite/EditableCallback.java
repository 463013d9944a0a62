/*
 * Bridges a text-change callback to LiteRegistrationFragment: each edit of the login field calls
 * the fragment's onLoginTextChanged, which refreshes error visibility; the edited text itself is
 * ignored.
 */
package com.yandex.passport.ui.domik.lite;

import android.text.Editable;

import com.yandex.passport.asynctask.BitmapCallback;

public final class EditableCallback<T> implements BitmapCallback<Editable> {
    public final LiteRegistrationFragment fragment;

    @Override
    public final void onResult(Editable editable) {
        LiteRegistrationFragment.onLoginTextChanged(this.fragment);
    }

    public EditableCallback(LiteRegistrationFragment liteRegistrationFragment) {
        this.fragment = liteRegistrationFragment;
    }
}
