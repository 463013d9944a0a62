/*
 * Turns a dialog's cancel event into a back press on the activity it was built with, so cancelling
 * runs the activity's normal back handling.
 */
package com.yandex.passport.internal.ui.mailpassword;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class BackPressCancelListener implements DialogInterface.OnCancelListener {
    public final FragmentActivity activity;

    public BackPressCancelListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.onBackPressed();
    }
}
