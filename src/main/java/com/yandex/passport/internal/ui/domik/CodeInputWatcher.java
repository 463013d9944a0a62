package com.yandex.passport.internal.ui.domik;

import android.text.Editable;

import com.yandex.passport.asynctask.BitmapCallback;

/**
 * Forwards every text change to BaseSmsFragment.onCodeChanged; the edited text and T are unused.
 */
public final class CodeInputWatcher<T> implements BitmapCallback<Editable> {
    public final BaseSmsFragment fragment;

    @Override
    public final void onResult(Editable editable) {
        BaseSmsFragment.onCodeChanged(this.fragment);
    }

    public CodeInputWatcher(BaseSmsFragment baseDomikFragment) {
        this.fragment = baseDomikFragment;
    }
}
