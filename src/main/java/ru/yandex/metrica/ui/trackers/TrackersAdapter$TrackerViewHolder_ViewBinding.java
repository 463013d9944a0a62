/*
 * Assigns nine views of a tracker row to TrackerViewHolder fields and clears them on unbind. Each
 * lookup uses the same id and field name as the holder's BindView annotations. Eight of the views
 * are cast to TextView, while the conversion group stays a plain View, so any view type can serve
 * as that container. A missing id or a mismatched type fails during binding, naming the quoted
 * field. unbind may run only once, and a repeated call throws IllegalStateException.
 */
package ru.yandex.metrica.ui.trackers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class TrackersAdapter$TrackerViewHolder_ViewBinding implements Unbinder {
  private TrackersAdapter.TrackerViewHolder target;

  @UiThread
  public TrackersAdapter$TrackerViewHolder_ViewBinding(TrackersAdapter.TrackerViewHolder target, View source) {
    this.target = target;

    target.trackerNameTextView = Utils.findRequiredViewAsType(source, R.id.tracker_name, "field 'trackerNameTextView'", TextView.class);
    target.partnerNameTextView = Utils.findRequiredViewAsType(source, R.id.tracker_partner_name, "field 'partnerNameTextView'", TextView.class);
    target.platformNamesTextView = Utils.findRequiredViewAsType(source, R.id.tracker_platform_names, "field 'platformNamesTextView'", TextView.class);
    target.conversionPercentTextView = Utils.findRequiredViewAsType(source, R.id.tracker_conversion_percent, "field 'conversionPercentTextView'", TextView.class);
    target.clicksTotalTextView = Utils.findRequiredViewAsType(source, R.id.tracker_clicks_total, "field 'clicksTotalTextView'", TextView.class);
    target.installsTotalTextView = Utils.findRequiredViewAsType(source, R.id.tracker_installs_total, "field 'installsTotalTextView'", TextView.class);
    target.trackerCreatedAtTextView = Utils.findRequiredViewAsType(source, R.id.tracker_created_at, "field 'trackerCreatedAtTextView'", TextView.class);
    // The group is only shown or hidden as a whole, so no cast is needed.
    target.trackerConversionGroup = Utils.findRequiredView(source, R.id.tracker_conversion_group, "field 'trackerConversionGroup'");
    target.trackerConversionNoData = Utils.findRequiredViewAsType(source, R.id.tracker_conversion_no_data, "field 'trackerConversionNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackersAdapter.TrackerViewHolder target = this.target;
    // The guard turns a second unbind into an exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so the holder must not be bound to a tracker again.
    target.trackerNameTextView = null;
    target.partnerNameTextView = null;
    target.platformNamesTextView = null;
    target.conversionPercentTextView = null;
    target.clicksTotalTextView = null;
    target.installsTotalTextView = null;
    target.trackerCreatedAtTextView = null;
    target.trackerConversionGroup = null;
    target.trackerConversionNoData = null;
  }
}
