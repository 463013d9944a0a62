package com.yandex.passport.internal.ui.domik;

import android.text.Editable;

import com.yandex.passport.asynctask.BitmapCallback;

/**
 * Forwards every text change to BaseDomikFragment.onCodeChanged; the edited text and T are unused.
 */
public final class CodeTextWatcher<T> implements BitmapCallback<Editable> {
    public final BaseDomikFragment fragment;

    @Override
    public final void onResult(Editable editable) {
        BaseDomikFragment.onCodeChanged(this.fragment);
    }

    public CodeTextWatcher(BaseDomikFragment baseDomikFragment) {
        this.fragment = baseDomikFragment;
    }
}
