/*
 * Shows an alert whose message is a formatted string holding the name from the arguments, plus an
 * optional extra line. The button pressed is reported through an AuthAcceptViewModel taken from
 * the host activity. withArguments packs the arguments before the fragment is shown, and
 * onCreateDialog reads them back, so they survive recreation of the fragment.
 */
package com.yandex.passport.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.yandex.passport.R;

/**
 * Asks whether the account may sign in on the device that asked for it. The answer goes to the
 * activity's AuthAcceptViewModel; dismissing the dialog counts as cancel.
 */
public class AcceptAuthDialog extends DialogFragment {
    private static final String KEY_NAME = "name";
    private static final String KEY_MESSAGE = "message";

    @NonNull
    public static AcceptAuthDialog newInstance(@NonNull String displayName) {
        return withArguments(new AcceptAuthDialog(), displayName, "");
    }

    @NonNull
    public static String getFragmentTag() {
        return AcceptAuthDialog.class.getCanonicalName();
    }

    /**
     * Generic over the subclass, so QrAcceptDialog reuses the same keys and gets back its own
     * type. It must run before the fragment is added, because setArguments is refused once the
     * fragment's state is saved.
     */
    static <D extends AcceptAuthDialog> D withArguments(@NonNull D dialog, @NonNull String displayName, @NonNull String message) {
        Bundle args = new Bundle();
        args.putString(KEY_NAME, displayName);
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // A missing message key reads as empty, which keeps the dialog to the single formatted
        // line.
        String extra = args.getString(KEY_MESSAGE, "");
        String message = getString(R.string.passport_accept_auth_message, args.getString(KEY_NAME));
        AuthAcceptViewModel model = new ViewModelProvider(requireActivity()).get(AuthAcceptViewModel.class);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.passport_accept_auth_title)
                .setMessage(extra.isEmpty() ? message : message + "\n" + extra)
                .setPositiveButton(R.string.passport_accept_auth_allow, (dialog, which) -> model.getAcceptEvent().setValue(true))
                .setNegativeButton(R.string.passport_accept_auth_cancel, (dialog, which) -> model.getCancelEvent().setValue(true))
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or a tap outside the dialog arrives here, not at the negative button
        // listener, so the cancel event has to be set here as well.
        new ViewModelProvider(requireActivity()).get(AuthAcceptViewModel.class).getCancelEvent().setValue(true);
    }
}
