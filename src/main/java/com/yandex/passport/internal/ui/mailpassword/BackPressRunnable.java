/*
 * A deferred task that presses back on the fragment's host activity when run, but only if it was
 * built with goBack true; otherwise running it does nothing.
 */
package com.yandex.passport.internal.ui.mailpassword;

import androidx.activity.ComponentActivity;

public final class BackPressRunnable implements Runnable {
    public final SocialBindingFragment fragment;
    public final boolean goBack;

    public BackPressRunnable(SocialBindingFragment socialBindingFragment, boolean z) {
        this.fragment = socialBindingFragment;
        this.goBack = z;
    }

    @Override
    public final void run() {
        if (this.goBack) {
            ComponentActivity activity = this.fragment.getActivity();
            // getActivity returns null once the fragment is detached, so a late run is dropped
            // rather than failing.
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
