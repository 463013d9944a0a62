/*
 * Sets FLAG_SECURE on the window of the activity hosting the view when the observed lifecycle
 * resumes, and clears it when that lifecycle is destroyed. The methods run only after this
 * observer is added to a Lifecycle.
 */
package com.yandex.passport.internal.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Keeps the window of a screen that shows a password out of screenshots while the view lives.
 */
public final class ScreenshotDisabler implements LifecycleObserver {

    @NonNull
    private final View view;

    public ScreenshotDisabler(@NonNull View view) {
        this.view = view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Activity activity = activity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Activity activity = activity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. A context chain with no activity
     * gives null, and then the flag is left alone.
     */
    private Activity activity() {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
