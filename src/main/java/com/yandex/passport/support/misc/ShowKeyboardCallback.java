package com.yandex.passport.support.misc;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Receives the input method's answer to showKeyboard: once the keyboard is shown, the cursor of
 * the given text field goes to the end of its text.
 */
public final class ShowKeyboardCallback extends ResultReceiver {

    @Nullable
    private final TextView textView;
    private final View view;

    public ShowKeyboardCallback(Handler handler, @Nullable TextView textView, View view) {
        super(handler);
        this.textView = textView;
        this.view = view;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Acts only when the keyboard is shown, newly or already, and the view still has focus. A
        // null or non-editable text view is left alone, and the cursor goes after the last
        // character.
        if ((resultCode == InputMethodManager.RESULT_SHOWN || resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN)
                && textView instanceof EditText && view.hasFocus()) {
            ((EditText) textView).setSelection(textView.length());
        }
    }
}
