/*
 * Counts fast taps on a view and asks its DebugInfoDialog to show the debug dialog once enough
 * arrive, each within TAP_DELAY ms of the last.
 */
package com.yandex.passport.support.misc;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

public class TapCounterClickListener implements View.OnClickListener {
    private static final long TAP_DELAY = 500;
    private static final int TAP_COUNT = 10;
    @NonNull
    public final DebugInfoDialog owner;
    public long lastClickTime;
    public short clickCount;

    public TapCounterClickListener(@NonNull DebugInfoDialog owner) {
        this.owner = owner;
        lastClickTime = 0;
        clickCount = 0;
    }

    @Override
    public void onClick(View view) {
        long time = SystemClock.elapsedRealtime();
        // only taps that follow the previous one within TAP_DELAY are counted
        if (time - lastClickTime < TAP_DELAY) {
            clickCount++;
            if (clickCount == TAP_COUNT) {
                owner.showDebugInfo(view.getContext());
                // Reset after showing, so a further run of ten quick taps is needed to open it
                // again.
                clickCount = 0;
            }
        } else {
            // A slow tap resets the count to 0 without counting itself, so the dialog opens on the
            // tenth quick tap after it.
            clickCount = 0;
        }
        lastClickTime = time;
    }
}
