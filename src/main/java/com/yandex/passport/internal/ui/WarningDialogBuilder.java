package com.yandex.passport.internal.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * Dialog of a sign-in error: a title, a message and one button, in the screen's dialog theme.
 */
public final class WarningDialogBuilder {

    private final AlertDialog.Builder builder;
    private boolean canceledOnTouchOutside = true;

    public WarningDialogBuilder(@NonNull Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
    }

    public WarningDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public WarningDialogBuilder setMessage(@StringRes int message) {
        builder.setMessage(message);
        return this;
    }

    public WarningDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public WarningDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    public WarningDialogBuilder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialog create() {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
