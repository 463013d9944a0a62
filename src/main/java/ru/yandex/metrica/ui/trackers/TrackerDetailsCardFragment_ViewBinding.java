/*
 * Connects TrackerDetailsCardFragment's three button fields to views in a root view, and routes
 * each click to the matching fragment method through a debouncing listener. Each view is first
 * found as a plain View and then cast, so a missing id or a wrong type fails at bind time with the
 * quoted field and method names. The binding keeps its own reference to each view, so unbind can
 * detach the listeners after clearing the fragment's fields.
 */
package ru.yandex.metrica.ui.trackers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class TrackerDetailsCardFragment_ViewBinding implements Unbinder {
  private TrackerDetailsCardFragment target;

  /**
   * These references are what unbind uses to remove click listeners, since the fragment's own
   * fields are nulled first.
   */
  private View linkView;
  private View deeplinkView;
  private View reportView;

  @UiThread
  public TrackerDetailsCardFragment_ViewBinding(final TrackerDetailsCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tracking_link_button, "field 'trackingLinkButton' and method 'onClickTrackingLinkButton'");
    target.trackingLinkButton = Utils.castView(view, R.id.tracking_link_button, "field 'trackingLinkButton'", TextView.class);
    linkView = view;
    // DebouncingOnClickListener turns rapid repeated taps into one handler call, so a double tap
    // opens a link or report only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the target captured from the constructor parameter, not this.target,
        // and it stays attached until unbind removes it.
        target.onClickTrackingLinkButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tracking_deeplink_buttom, "field 'trackingDeeplinkButton' and method 'onClickTrackingDeeplinkButton'");
    target.trackingDeeplinkButton = Utils.castView(view, R.id.tracking_deeplink_buttom, "field 'trackingDeeplinkButton'", TextView.class);
    deeplinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrackingDeeplinkButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tracking_report_button, "field 'trackingReportButton' and method 'onClickTrackingReportButton'");
    target.trackingReportButton = Utils.castView(view, R.id.tracking_report_button, "field 'trackingReportButton'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrackingReportButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackerDetailsCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw IllegalStateException.
    this.target = null;

    target.trackingLinkButton = null;
    target.trackingDeeplinkButton = null;
    target.trackingReportButton = null;

    // Removing each listener drops its reference to the fragment, so the views no longer keep the
    // fragment reachable.
    linkView.setOnClickListener(null);
    linkView = null;
    deeplinkView.setOnClickListener(null);
    deeplinkView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
