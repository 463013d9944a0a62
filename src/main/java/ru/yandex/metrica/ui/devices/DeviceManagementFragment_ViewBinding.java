/*
 * Connects DeviceManagementFragment's annotated fields and click handlers to views in its layout:
 * the constructor looks up each view by id, assigns it into the fragment and attaches click
 * listeners, and unbind reverses all of it. The base class binding runs first in the constructor
 * and last in unbind. Each clickable view is also kept in a field here so its listener can be
 * removed later.
 */
package ru.yandex.metrica.ui.devices;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.yandex.metrica.ui.BaseErrorFragment_ViewBinding;
import ru.yandex.mobile.appmetrica.R;

public class DeviceManagementFragment_ViewBinding extends BaseErrorFragment_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private DeviceManagementFragment target;

  private View copyButtonView;

  private View attributionSwitcherView;

  private View adLimitLayoutView;

  private View shareButtonView;

  private View pushSwitcherView;

  @UiThread
  public DeviceManagementFragment_ViewBinding(final DeviceManagementFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type; the quoted
    // description names the field or method in that exception message.
    target.mIDFAView = Utils.findRequiredViewAsType(source, R.id.value_device_idfa, "field 'mIDFAView'", TextView.class);
    target.mDeviceIdView = Utils.findRequiredViewAsType(source, R.id.value_device_id, "field 'mDeviceIdView'", TextView.class);
    target.mAdLimitView = Utils.findRequiredViewAsType(source, R.id.value_limit_ad_tracking, "field 'mAdLimitView'", TextView.class);
    // The limit-ad-tracking layout is both a bound field and the click target for
    // switchLimitAdTracking, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.layout_limit_ad_tracking, "field 'mAdLimitLayout' and method 'switchLimitAdTracking'");
    target.mAdLimitLayout = view;
    adLimitLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchLimitAdTracking();
      }
    });
    target.mAddDeviceTitleView = Utils.findRequiredViewAsType(source, R.id.title_add_device, "field 'mAddDeviceTitleView'", TextView.class);
    target.mDisableLATHintView = Utils.findRequiredView(source, R.id.hint_disable_LAT, "field 'mDisableLATHintView'");
    target.mDeviceSettingsLayout = Utils.findRequiredViewAsType(source, R.id.layout_test_device_settings, "field 'mDeviceSettingsLayout'", ViewGroup.class);
    // castView checks that the found view is a SwitchCompat before assigning it.
    view = Utils.findRequiredView(source, R.id.switcher_push_campaign, "field 'mPushSwitcher' and method 'switchPush'");
    target.mPushSwitcher = Utils.castView(view, R.id.switcher_push_campaign, "field 'mPushSwitcher'", SwitchCompat.class);
    pushSwitcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchPush();
      }
    });
    view = Utils.findRequiredView(source, R.id.switcher_attribution, "field 'mAttributionSwitcher' and method 'switchAttribution'");
    target.mAttributionSwitcher = Utils.castView(view, R.id.switcher_attribution, "field 'mAttributionSwitcher'", SwitchCompat.class);
    attributionSwitcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchAttribution();
      }
    });
    // Share and copy are click-only bindings, so the fragment keeps no field for these buttons.
    view = Utils.findRequiredView(source, R.id.button_share, "method 'share'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_copy_ids, "method 'copy'");
    copyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copy();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceManagementFragment target = this.target;
    // Clears target before anything else, so a second unbind fails fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views once its view hierarchy is
    // gone.
    target.mIDFAView = null;
    target.mDeviceIdView = null;
    target.mAdLimitView = null;
    target.mAdLimitLayout = null;
    target.mAddDeviceTitleView = null;
    target.mDisableLATHintView = null;
    target.mDeviceSettingsLayout = null;
    target.mPushSwitcher = null;
    target.mAttributionSwitcher = null;

    // Listeners are removed so the views no longer reference the fragment through the anonymous
    // click handlers.
    adLimitLayoutView.setOnClickListener(null);
    adLimitLayoutView = null;
    pushSwitcherView.setOnClickListener(null);
    pushSwitcherView = null;
    attributionSwitcherView.setOnClickListener(null);
    attributionSwitcherView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    copyButtonView.setOnClickListener(null);
    copyButtonView = null;

    super.unbind();
  }
}
