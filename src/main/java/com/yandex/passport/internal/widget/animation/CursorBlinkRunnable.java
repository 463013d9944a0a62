/*
 * Runnable that flips a confirmation-code input's cursor visibility and redraws it, repeating
 * itself on a timer.
 */
package com.yandex.passport.internal.widget.animation;

import com.yandex.passport.internal.widget.ConfirmationCodeInput;

public class CursorBlinkRunnable implements Runnable {

    public final ConfirmationCodeInput input;

    public CursorBlinkRunnable(ConfirmationCodeInput input) {
        this.input = input;
    }

    // Toggles the cursor and schedules the next toggle.
    @Override
    public void run() {
        ConfirmationCodeInput.setCursorShown(input, !ConfirmationCodeInput.isCursorShown(input));
        input.invalidate();
        // Reposts the input's own blink runnable after 400 ms, so blinking continues until that
        // runnable is removed from the queue.
        input.postDelayed(ConfirmationCodeInput.getBlinkRunnable(input), 400);
    }

}
