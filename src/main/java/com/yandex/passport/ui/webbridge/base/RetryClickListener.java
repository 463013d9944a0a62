/*
 * Click handler that the client binds as the holder's retry listener before each load or reload; a
 * click invokes the owning client's hide callback if one is set.
 */
package com.yandex.passport.ui.webbridge.base;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final PassportWebViewClient owner;

    public RetryClickListener(PassportWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        if (owner.onHideCallback != null) {
            owner.onHideCallback.invoke();
        }
    }
}
