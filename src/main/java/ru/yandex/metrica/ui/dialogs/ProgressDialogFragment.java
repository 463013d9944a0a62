/*
 * Full-screen translucent progress overlay, shown and removed by tag through two static helpers.
 * Both helpers do nothing when no fragment manager is passed. An instance recreated from saved
 * state dismisses itself at once, so a restored overlay does not stay on screen.
 */
package ru.yandex.metrica.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ru.yandex.mobile.appmetrica.R;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * The same tag is used when showing and when looking up, which links showProgress to
     * dismissProgress.
     */
    public static String TAG = ProgressDialogFragment.class.getSimpleName();

    public static void dismissProgress(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) return;

        // The cast assumes only this class uses TAG in that manager.
        ProgressDialogFragment dialog = (ProgressDialogFragment) fragmentManager
                .findFragmentByTag(TAG);

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void showProgress(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) return;

        ProgressDialogFragment dialog = new ProgressDialogFragment();
        // Each call adds a new instance, so every call should be paired with a dismissProgress.
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored overlay has no operation behind it, so it closes right away.
            dismiss();
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_progress, container);
    }

}
