package ru.yandex.metrica.ui.promo;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.yandex.mobile.appmetrica.R;

/**
 * One-time hint on reports by URL or search phrase: a long press on a row opens or copies its
 * link.
 */
public class PromoReportLinkFragment extends DialogFragment {

    public static final String TAG = PromoReportLinkFragment.class.getSimpleName();

    @NonNull
    public static PromoReportLinkFragment newInstance() {
        return new PromoReportLinkFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The OK button has no listener; pressing it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.promo_report_link_title)
                .setMessage(R.string.promo_report_link_text)
                .setPositiveButton(R.string.report_tip_3_ok, null)
                .create();
    }
}
