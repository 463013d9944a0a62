/*
 * Shows debug information in two steps. A first dialog displays the host's text, and its neutral
 * button loads the host's JSON report through AsyncTaskFactory. When the report arrives, a second
 * dialog offers to email it or copy it to the clipboard. The pending load is kept in subscription,
 * which cancelLoading cancels. attachTapListener makes a run of fast taps open the first dialog.
 */
package com.yandex.passport.support.misc;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.yandex.passport.R;
import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;

import java.util.concurrent.Callable;

/**
 * Dialog to show debug information.
 */
public class DebugInfoDialog {
    /**
     * Source of both the short text for the first dialog and the JSON report loaded on demand.
     */
    @NonNull
    public DebugInfoProvider host;
    /**
     * Pending JSON load; set by loadDebugInfo and reset to null when the result arrives or
     * cancelLoading runs.
     */
    @Nullable
    public CancelableRequest subscription;

    public DebugInfoDialog(@NonNull DebugInfoProvider host) {
        this.host = host;
    }

    /**
     * Add click listener to view, show debug dialog after 10 taps, each within 500ms of the previous one
     *
     * @param view view to attach listener
     */
    public void attachTapListener(@NonNull View view) {
        view.setOnClickListener(new TapCounterClickListener(this));
    }

    /**
     * Show debug info dialog
     *
     * @param context parent context
     */
    public void showDebugInfo(@NonNull final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.passport_debug_information_title)
                .setCancelable(false)
                .setMessage(this.host.getDebugInfo())
                .setOnKeyListener((dialog, which, event) -> {
                    // The dialog is not cancelable, so back presses would otherwise not close it;
                    // returning false leaves the key event unconsumed.
                    if (which == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return false;
                })
                .setPositiveButton(R.string.passport_thank_you_button, (dialogInterface, i) -> {
                })
                .setNeutralButton(R.string.passport_debug_more_information, (dialog, which) -> loadDebugInfo(context, dialog, which))
                .create()
                .show();
    }

    /**
     * The dialog and button index are not used; a failure is only logged, so no second dialog
     * appears.
     */
    private void loadDebugInfo(final Context context, DialogInterface dialog, int which) {
        this.subscription = AsyncTaskFactory
                .fromCallable((Callable<String>) this.host::getDebugJson)
                .toAsyncTask()
                .subscribe(info -> onDebugInfoLoaded(context, info), e -> Logger.error("Failed to get debug information", e));
    }

    private void onDebugInfoLoaded(Context context, String debugInfo) {

        // Cleared before the second dialog opens, so a later cancelLoading has nothing left to
        // cancel.
        subscription = null;
        showDebugInfoDialog(context, debugInfo);
    }

    public void cancelLoading() {
        // Cancels only a load that is still pending and not yet cancelled; the field is cleared
        // either way, so repeated calls do nothing more.
        if (this.subscription != null && !this.subscription.isCancelled()) {
            this.subscription.cancel();
        }
        this.subscription = null;
    }

    private void showDebugInfoDialog(@NonNull final Context context, @NonNull final String info) {
        // The report text is not shown here; the message is a fixed string, and the text only goes
        // to the email or the clipboard.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.passport_debug_information_title)
                .setMessage(R.string.passport_debug_additional_info_collected)
                .setNeutralButton(R.string.passport_debug_send_email, (dialog, which) -> ViewUtils.sendReportEmail(context, info))
                .setPositiveButton(R.string.passport_debug_copy_to_clipboard, (dialog, which) -> {
                    ViewUtils.copyToClipboard(context, info);
                    ViewUtils.showToast(context, context.getString(R.string.passport_debug_copied_to_clipboard));
                })
                .create()
                .show();
    }
}
