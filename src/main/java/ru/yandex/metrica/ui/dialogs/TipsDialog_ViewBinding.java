/*
 * Looks up R.id.tips_layer, assigns it to TipsDialog.mTipsLayer and routes clicks on it to
 * onTipOutsideClick. unbind clears the field and removes the click listener. Calling unbind a
 * second time throws.
 */
package ru.yandex.metrica.ui.dialogs;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  private View tipsLayerView;

  @UiThread
  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tips_layer, "field 'mTipsLayer' and method 'onTipOutsideClick'");
    target.mTipsLayer = Utils.castView(view, R.id.tips_layer, "field 'mTipsLayer'", ViewGroup.class);
    // Kept so that unbind can remove the click listener.
    tipsLayerView = view;
    // The debouncing listener drops taps that come in too quickly after one another, so a double
    // tap cannot skip a tip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTipOutsideClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsLayer = null;

    // Removes the listener so the view no longer calls into a dialog that has been unbound.
    tipsLayerView.setOnClickListener(null);
    tipsLayerView = null;
  }
}
