/*
 * A paginated RecyclerView adapter that shows one tracker per row. The base class supplies the
 * items through getItem. This class inflates item_tracker rows, binds the tracker at each content
 * position and forwards row taps to an optional listener. The holder is an inner class and reads
 * the adapter's listener when the tap happens, so a listener set or replaced after binding still
 * receives clicks.
 */
package ru.yandex.metrica.ui.trackers;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.yandex.metrica.adapter.AbsBasePaginateRecyclerAdapter;
import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.tracking.TrackerLinks;
import ru.yandex.mobile.appmetrica.R;

class TrackersAdapter extends AbsBasePaginateRecyclerAdapter<Tracker, TrackersAdapter.TrackerViewHolder> {

    /**
     * While null, taps on rows are ignored.
     */
    @Nullable
    private OnTrackerClickListener listener;

    void setListener(@Nullable OnTrackerClickListener onTrackerClickListener) {
        this.listener = onTrackerClickListener;
    }

    @NonNull
    @Override
    protected TrackersAdapter.TrackerViewHolder onCreateContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracker, parent, false);
        return new TrackerViewHolder(view);
    }

    @Override
    protected void onBindContentViewHolder(@NonNull TrackersAdapter.TrackerViewHolder holder, int position) {
        final Tracker tracker = getItem(position);
        holder.bind(tracker);
    }

    interface OnTrackerClickListener {

        void onTrackerClick(@NonNull Tracker tracker);
    }


    /**
     * Non-static so that dispatchClick can read the enclosing adapter's current listener.
     */
    class TrackerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tracker_name)
        TextView trackerNameTextView;
        @BindView(R.id.tracker_partner_name)
        TextView partnerNameTextView;
        @BindView(R.id.tracker_platform_names)
        TextView platformNamesTextView;
        @BindView(R.id.tracker_conversion_percent)
        TextView conversionPercentTextView;
        @BindView(R.id.tracker_clicks_total)
        TextView clicksTotalTextView;
        @BindView(R.id.tracker_installs_total)
        TextView installsTotalTextView;
        @BindView(R.id.tracker_created_at)
        TextView trackerCreatedAtTextView;
        @BindView(R.id.tracker_conversion_group)
        View trackerConversionGroup;
        @BindView(R.id.tracker_conversion_no_data)
        TextView trackerConversionNoData;

        TrackerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the BindView fields below through the matching view binding class.
            ButterKnife.bind(this, itemView);
        }

        private void dispatchClick(@NonNull Tracker tracker) {
            if (listener != null) {
                listener.onTrackerClick(tracker);
            }
        }

        void bind(@NonNull final Tracker tracker) {
            final Resources resources = itemView.getResources();
            final Context context = itemView.getContext();
            trackerNameTextView.setText(tracker.getName());

            partnerNameTextView.setText(tracker.getPartnerName());

            platformNamesTextView.setText(TrackerLinks.joinPlatformTypes(tracker.getPlatforms()));

            conversionPercentTextView.setText(resources.getString(R.string.tracker_conversion, ValueFormatter.formatPercent(context, tracker.getConversionPercent())));
            final Long clicksTotal = tracker.getClicksTotal();
            final Long installsTotal = tracker.getInstallsTotal();
            // If either total is null, the row shows the no-data text instead of the group. For
            // example, 1200 clicks with null installs shows no data, while 1200 clicks with 30
            // installs shows both formatted totals.
            if (clicksTotal == null || installsTotal == null) {
                // Both branches set both visibilities because rows are recycled, and the previous
                // tracker's state would otherwise carry over.
                trackerConversionGroup.setVisibility(View.GONE);
                trackerConversionNoData.setVisibility(View.VISIBLE);
            } else {
                trackerConversionGroup.setVisibility(View.VISIBLE);
                trackerConversionNoData.setVisibility(View.GONE);
                clicksTotalTextView.setText(ValueFormatter.formatInteger(clicksTotal));
                installsTotalTextView.setText(ValueFormatter.formatInteger(installsTotal));
            }

            trackerCreatedAtTextView.setText(resources.getString(R.string.tracker_created_at, DateFormatter.formatDotDate(tracker.getCreatedAt())));
            // Each bind replaces the recycled row's listener, so a tap always reports the tracker
            // bound most recently.
            itemView.setOnClickListener(view -> dispatchClick(tracker));
        }
    }
}
