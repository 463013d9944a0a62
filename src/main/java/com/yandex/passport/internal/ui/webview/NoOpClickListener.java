/*
 * One shared click listener that ignores every tap; ReloadClickListener installs it as the retry
 * handler.
 */
package com.yandex.passport.internal.ui.webview;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
