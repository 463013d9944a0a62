package com.yandex.passport.internal.ui.util;

import android.widget.TextView;

/** Attaches an EditTextListener with the given callback to login fields. */
public final class EditTextHelper {
    private final EditTextListener.Callback callback;

    public EditTextHelper(EditTextListener.Callback callback) {
        this.callback = callback;
    }

    public void attach(TextView view) {
        // Every call adds another listener, so attaching the same view twice reports each change
        // twice.
        view.addTextChangedListener(new EditTextListener(view, callback));
    }
}
