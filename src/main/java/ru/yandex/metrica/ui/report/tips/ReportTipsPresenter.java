/*
 * Shows at most one first-run hint when a report appears: a promo link for URL, URL-part and
 * search-phrase reports, or otherwise three tips anchored to views on screen. Each hint is gated
 * by a version number in PrefsStore and posted with a 200 ms delay. Before showing, it re-checks
 * that the fragment still exists, is added, is resumed and is not landscape. The version is stored
 * only after the hint is shown, so a skipped attempt can be repeated on a later call.
 */
package ru.yandex.metrica.ui.report.tips;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import ru.yandex.metrica.model.meta.DimType;
import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.ui.dialogs.TipsDialog;
import ru.yandex.metrica.ui.promo.PromoReportLinkFragment;
import ru.yandex.metrica.ui.report.ReportFragment;
import ru.yandex.metrica.views.tips.TipPopup;
import ru.yandex.metrica.views.tips.ViewBounds;
import ru.yandex.mobile.appmetrica.R;

public class ReportTipsPresenter {

    /**
     * Held weakly so the delayed runnables do not keep the fragment reachable; every use checks
     * for null.
     */
    @NonNull
    private final WeakReference<ReportFragment> fragmentRef;
    @NonNull
    private final ReportConfig filterSource;

    public ReportTipsPresenter(@NonNull ReportFragment fragment, @NonNull ReportConfig filterSource) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.filterSource = filterSource;
    }

    private boolean shouldShowUrlTip() {
        ReportFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return false;
        }

        // A stored version below 123, with 0 passed as the fallback, makes the promo due;
        // showPromoLink writes 123, which turns it off.
        int version = PrefsStore.getAdvVersion(fragment.getContext(), 0);
        DimType dimType = filterSource.getDimType();
        return version < 123 &&
                (dimType.equals(DimType.URL) ||
                        dimType.equals(DimType.URL_PART) ||
                        dimType.equals(DimType.SEARCH_PHRASE));
    }

    private boolean shouldShowRotateTip() {
        ReportFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return false;
        }

        // Same scheme with 100: once saveTipsVersion writes 100, the tips are not offered again.
        int version = PrefsStore.getTipsVersion(fragment.getContext(), 0);
        return version < 100;
    }

    private void showPromoLink() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReportFragment fragment = fragmentRef.get();
                // The fragment may change state during the delay; if it is gone, not resumed or in
                // landscape, nothing is shown and no version is saved.
                if (fragment == null || !fragment.isAdded() || !fragment.isResumed() || fragment.isLandscape()) {
                    return;
                }
                PromoReportLinkFragment.newInstance()
                        .show(fragment.requireFragmentManager(), PromoReportLinkFragment.TAG);
                PrefsStore.saveAdvVersion(fragment.getContext(), 123);
            }
        }, 200L);
    }

    private void showTips(@NonNull final Resources resources, @Nullable View tip1View, @Nullable View tip2View,
                          @Nullable View tip3View) {
        // All three anchor views are required; if any is missing, the tips are skipped without
        // saving the version.
        if (tip1View == null || tip2View == null || tip3View == null) {
            return;
        }

        // Anchors are measured now, before the delay, from on-screen bounds, and each has its
        // bottom edge raised by its margin dimension.
        final Rect tip1Anchor = ViewBounds.getBoundsOnScreen(tip1View);
        tip1Anchor.bottom -= resources.getDimensionPixelSize(R.dimen.tip_1_margin_top);
        final Rect tip2Anchor = ViewBounds.getBoundsOnScreen(tip2View);
        // The second anchor is widened to start at x 0.
        tip2Anchor.left = 0;
        tip2Anchor.bottom -= resources.getDimensionPixelSize(R.dimen.tip_2_margin_top);
        final Rect tip3Anchor = ViewBounds.getBoundsOnScreen(tip3View);
        tip3Anchor.bottom -= resources.getDimensionPixelSize(R.dimen.tip_3_margin_top);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReportFragment fragment = fragmentRef.get();
                // Unlike the promo, the tips also require the fragment's view to exist.
                if (fragment == null || !fragment.isAdded() ||
                        !fragment.isResumed() || fragment.getView() == null || fragment.isLandscape()) {
                    return;
                }

                TipPopup.TipConfig tip1 = new TipPopup.TipConfig(
                        R.string.report_tip_1_text, R.string.report_tip_1_ok, tip1Anchor);
                TipPopup.TipConfig tip2 = new TipPopup.TipConfig(
                        R.string.report_tip_2_text, R.string.report_tip_2_ok, tip2Anchor);
                TipPopup.TipConfig tip3 = new TipPopup.TipConfig(
                        R.string.report_tip_3_text, R.string.report_tip_3_ok, R.drawable.ic_tip_device_rotate,
                        tip3Anchor);

                TipsDialog.newInstance(tip1, tip2, tip3).show(
                        fragment.requireFragmentManager(), TipsDialog.TAG);
                // The version is written only after the dialog is shown, so the tips appear once.
                PrefsStore.saveTipsVersion(fragment.getContext(), 100);
            }
        }, 200L);
    }

    /**
     * The promo has priority: when it is due, the tips are not tried in the same call, even if the
     * promo then fails its delayed checks.
     */
    public void onReportShown(
            @NonNull Resources resources, @Nullable View tip1View, @Nullable View tip2View, @Nullable View tip3View) {
        if (shouldShowUrlTip()) {
            showPromoLink();
        } else if (shouldShowRotateTip()) {
            showTips(resources, tip1View, tip2View, tip3View);
        }
    }
}
