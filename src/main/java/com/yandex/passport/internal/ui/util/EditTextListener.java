package com.yandex.passport.internal.ui.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Watches a login field: every change is reported at once (onLoginEditDone), and the text is
 * handed on as entered (onLoginTextEntered) once the user stops typing for a moment.
 */
public final class EditTextListener implements TextWatcher {
    /** Pause after the last change before the text counts as entered. */
    private static final long ENTERED_DELAY_MS = 500L;

    public interface Callback {
        void onLoginEditDone(TextView view, String text);

        void onLoginTextEntered(TextView view, String text);
    }

    private final TextView view;
    private final Callback callback;
    private final Runnable entered;

    EditTextListener(TextView view, Callback callback) {
        this.view = view;
        this.callback = callback;
        // The text is read when the runnable fires, not when the change happened, so it is always
        // the latest text.
        this.entered = () -> callback.onLoginTextEntered(view, view.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Dropping the pending run restarts the 500 ms wait. Typing "abc" quickly gives three edit
        // calls but one entered call, with "abc".
        view.removeCallbacks(entered);
        callback.onLoginEditDone(view, s.toString());
        view.postDelayed(entered, ENTERED_DELAY_MS);
    }
}
