/*
 * Turns keyboard actions into a call of the given action and consumes the event only when it
 * acted.
 */
package com.yandex.passport.internal.ui.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the action when the keyboard's done/next/go key (or Enter) is pressed in a field. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    private final Function0<Unit> action;

    public EditorActionListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter counts only on its key-down event, so one press fires once. The done, next and go
        // IME actions count whatever the event is, even null.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (enter || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO) {
            action.invoke();
            return true;
        }
        return false;
    }
}
