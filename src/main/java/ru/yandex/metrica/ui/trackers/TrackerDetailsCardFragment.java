/*
 * Shows a card for one tracker passed through the fragment arguments, with buttons to open a
 * redirect link, open a deep link and open the tracker's report. onCreate reads the tracker, then
 * onCreateView builds both links from it and enables each link button only when its link exists.
 * The click handlers read the fields set in those two steps, so without a tracker both links stay
 * null and the report button does nothing.
 */
package ru.yandex.metrica.ui.trackers;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.TrackerNavigationHelper;
import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.tracking.TrackerLinks;
import ru.yandex.metrica.ui.MetricaBaseFragment;
import ru.yandex.mobile.appmetrica.R;

public class TrackerDetailsCardFragment extends MetricaBaseFragment {

    @BindView(R.id.tracking_link_button)
    TextView trackingLinkButton;
    @BindView(R.id.tracking_deeplink_buttom)
    TextView trackingDeeplinkButton;
    @BindView(R.id.tracking_report_button)
    TextView trackingReportButton;

    /**
     * Set in onCreateView from the tracker; it stays null when there is no tracker, and its
     * emptiness decides whether the deep link button is enabled.
     */
    @Nullable
    private String deeplinkUrl = null;
    @Nullable
    private Uri linkUri = null;

    @Nullable
    private Tracker tracker;

    @Override
    protected void clearSubtitle() {
        setSubtitle("");
    }

    @Override
    public void initViews() {
        // An empty title is used when no tracker was supplied.
        setTitle2(tracker == null ? "" : tracker.getName());
    }

    @NonNull
    public static TrackerDetailsCardFragment newInstance(@NonNull Tracker tracker) {
        final Bundle args = new Bundle();
        final TrackerDetailsCardFragment fragment = new TrackerDetailsCardFragment();
        // This key must match the one read back in onCreate.
        args.putParcelable("extra_tracker", tracker);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.tracking_deeplink_buttom)
    void onClickTrackingDeeplinkButton() {
        View view = getView();
        // An empty URL is skipped, and so is a click that arrives once getView already returns
        // null.
        if (!TextUtils.isEmpty(deeplinkUrl) && view != null) {
            TrackerNavigationHelper.openDeepLink(view, deeplinkUrl);
        }
    }

    @OnClick(R.id.tracking_link_button)
    void onClickTrackingLinkButton() {
        // The button is enabled only when onCreateView produced a non-null linkUri;
        // requireActivity throws if the fragment is detached.
        NavigationHelper.openUri(requireActivity(), linkUri);
    }

    @OnClick(R.id.tracking_report_button)
    void onClickTrackingReportButton() {
        if (tracker == null) {
            return;
        }
        TrackerNavigationHelper.openReportForTracker(requireActivity(), tracker);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Missing arguments leave tracker null, and the rest of the fragment treats that as an
        // empty card.
        this.tracker = bundle == null ? null : (Tracker) bundle.getParcelable("extra_tracker");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tracker_details_card, container, false);
        ButterKnife.bind(this, view);
        // The links are rebuilt each time the view is created; with no tracker they keep whatever
        // values they already hold.
        if (tracker != null) {
            deeplinkUrl = TrackerLinks.buildAttributionUrl(tracker);
            linkUri = TrackerLinks.buildRedirectUri(tracker);
        }
        // An enabled state set here is the only gate in front of the link button's click handler.
        trackingDeeplinkButton.setEnabled(!TextUtils.isEmpty(deeplinkUrl));
        trackingLinkButton.setEnabled(linkUri != null);
        return view;
    }
}
