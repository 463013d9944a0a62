package com.yandex.passport.internal.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * A progress indicator in a dialog, for screens whose layout has none of its own. The user can't
 * dismiss it; the screen hides it when the work ends.
 */
public final class ProgressDialogFactory {

    private ProgressDialogFactory() {
    }

    @NonNull
    public static Dialog create(@NonNull Context context) {
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
