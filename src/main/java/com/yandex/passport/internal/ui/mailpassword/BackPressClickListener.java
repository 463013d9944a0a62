/*
 * Makes a dialog button click act as a back press on the stored activity; the button index is
 * ignored, so every button it is set on behaves alike.
 */
package com.yandex.passport.internal.ui.mailpassword;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class BackPressClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;

    public BackPressClickListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onBackPressed();
    }
}
