/*
 * A shared click listener that ignores taps; RetryClickListener swaps it in while reloading.
 */
package com.yandex.passport.authlinks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
