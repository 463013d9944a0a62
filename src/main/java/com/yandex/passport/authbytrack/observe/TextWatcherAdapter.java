/*
 * Adapts TextWatcher to a single callback. The before and during hooks do nothing; after each
 * change, the Editable is passed to the callback.
 */
package com.yandex.passport.authbytrack.observe;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.yandex.passport.asynctask.BitmapCallback;

/**
 * TextWatcher that hands each edited text to one callback.
 */
public class TextWatcherAdapter implements TextWatcher {

    @NonNull
    private final BitmapCallback<Editable> callback;

    public TextWatcherAdapter(@NonNull BitmapCallback<Editable> callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The live Editable is passed on, so reading it later may show newer text.
        callback.onResult(s);
    }
}
