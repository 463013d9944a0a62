/*
 * Posted to a web view by PassportWebViewClient when work is requested off the main thread; when
 * it runs, it applies the stored action to the stored view unless the owner's lifecycle has
 * reached DESTROYED by then.
 */
package com.yandex.passport.ui.webbridge.base;

import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

public final class MainThreadRunnable implements Runnable {

    public final WebView view;
    public final Function1 action;
    public final PassportWebViewClient owner;

    public MainThreadRunnable(WebView view, PassportWebViewClient owner, Function1 action) {
        this.view = view;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void run() {
        if (owner.lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            action.invoke(view);
        }
    }
}
