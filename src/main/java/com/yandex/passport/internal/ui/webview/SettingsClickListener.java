/*
 * On a tap, opens the system Settings screen through the standard android.settings.SETTINGS intent
 * action. The activity serves as the launching context, and the launch goes through
 * ActivityStarter.startActivitySafely rather than startActivity.
 */
package com.yandex.passport.internal.ui.webview;

import android.content.Intent;
import android.view.View;

import com.yandex.passport.support.misc.ActivityStarter;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public SettingsClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityStarter.startActivitySafely(activity, new Intent("android.settings.SETTINGS"));
    }
}
