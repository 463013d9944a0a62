/*
 * Full-screen transparent dialog that steps through a sequence of tip popups taken from the
 * "extra_tips" argument. After the tips layer is laid out, each config becomes a TipPopup over
 * that layer and the first one is shown. Each tap on the layer reports how long the current tip
 * was visible, then moves to the next tip or dismisses after the last. Portrait orientation is
 * locked while the dialog is built and released to full sensor when it is dismissed.
 */
package ru.yandex.metrica.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.tracking.actions.AnalyticsEvents;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.views.tips.TipPopup;
import ru.yandex.mobile.appmetrica.R;

public class TipsDialog extends DialogFragment {
    public static final String TAG = TipsDialog.class.getSimpleName();

    @BindView(R.id.tips_layer) ViewGroup mTipsLayer;

    /**
     * Index into tips of the popup on screen; only onTipOutsideClick advances it.
     */
    private int currentIndex;

    private List<TipPopup> tips;
    private TipPopup currentTipView;

    /**
     * Wall-clock time when the current tip appeared, used to compute the seconds reported for that
     * tip.
     */
    private long startTime;

    private void showCurrentTip() {
        startTime = System.currentTimeMillis();

        // Hides the previous popup before showing the next, so only one popup is on screen at a
        // time.
        if (currentTipView != null) {
            currentTipView.dismiss();
        }

        currentTipView = tips.get(currentIndex);
        currentTipView.show(mTipsLayer);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        return new Dialog(getContext(), R.style.DialogFullscreenTransparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_report_tips, container, false);
        ButterKnife.bind(this, root);

        // Posted to the layer's queue so the popups are created after the layer has been attached
        // and laid out.
        mTipsLayer.post(new Runnable() {
            @Override
            public void run() {
                TipPopup.TipConfig[] configs = (TipPopup.TipConfig[]) getArguments().getParcelableArray("extra_tips");
                tips = new ArrayList<>();
                if (configs != null) {
                    for (TipPopup.TipConfig config : configs) {
                        tips.add(TipPopup.create(config, mTipsLayer));
                    }
                }
                showCurrentTip();
            }
        });

        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    @OnClick(R.id.tips_layer)
    public void onTipOutsideClick() {
        // Elapsed milliseconds are converted to seconds; for example, 2500 ms gives 2.5.
        double showInSec = (System.currentTimeMillis() - startTime) / 1000d;

        ReportDispatcher.getInstance().report(AnalyticsEvents.Tips.tutorialViewed(currentIndex, showInSec));

        // With three tips, indexes 0, 1 and 2 are shown in turn, and the tap on index 2 raises it
        // to 3 and dismisses the dialog.
        currentIndex++;

        if (currentIndex < tips.size()) {
            showCurrentTip();
        } else {
            dismiss();
        }
    }

    /**
     * The configs are stored as a Parcelable array and read back in onCreateView under the same
     * key.
     */
    public static TipsDialog newInstance(TipPopup.TipConfig ... mTips) {
        final Bundle args = new Bundle();
        args.putParcelableArray("extra_tips", mTips);

        TipsDialog f = new TipsDialog();
        f.setArguments(args);
        return f;
    }

}
