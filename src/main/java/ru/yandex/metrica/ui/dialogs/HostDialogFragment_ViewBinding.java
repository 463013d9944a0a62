/*
 * Connects a HostDialogFragment to its inflated view. The constructor fills the radio group, the
 * three host buttons and the URL field, sends clicks on the three buttons to onHostItemClick with
 * the clicked view and sends the apply button's click to onApplyBtnClick. unbind clears all of
 * these. Each lookup throws if its id is missing or the view has the wrong type, so the dialog
 * layout must declare every id used here.
 */
package ru.yandex.metrica.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class HostDialogFragment_ViewBinding implements Unbinder {
  private HostDialogFragment target;

  private View prodView;

  private View testView;

  private View customView;

  private View applyView;

  @UiThread
  public HostDialogFragment_ViewBinding(final HostDialogFragment target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.host_selector, "field 'mRadioGroup'", RadioGroup.class);
    View view;
    // Each button is looked up once as a plain View for its listener and then cast for the field,
    // so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.host_prod, "field 'mProdBtn' and method 'onHostItemClick'");
    target.mProdBtn = Utils.castView(view, R.id.host_prod, "field 'mProdBtn'", AppCompatRadioButton.class);
    prodView = view;
    // Passing v lets onHostItemClick tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHostItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_test, "field 'mTestBtn' and method 'onHostItemClick'");
    target.mTestBtn = Utils.castView(view, R.id.host_test, "field 'mTestBtn'", AppCompatRadioButton.class);
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHostItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_custom, "field 'mCustomBtn' and method 'onHostItemClick'");
    target.mCustomBtn = Utils.castView(view, R.id.host_custom, "field 'mCustomBtn'", AppCompatRadioButton.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHostItemClick(v);
      }
    });
    target.mUrlEditText = Utils.findRequiredViewAsType(source, R.id.host_custom_url, "field 'mUrlEditText'", EditText.class);
    // The apply button has no field in the fragment; applyView keeps it only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onApplyBtnClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HostDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mProdBtn = null;
    target.mTestBtn = null;
    target.mCustomBtn = null;
    target.mUrlEditText = null;

    // Removing the listeners leaves the views with no reference to the fragment after the bindings
    // are cleared.
    prodView.setOnClickListener(null);
    prodView = null;
    testView.setOnClickListener(null);
    testView = null;
    customView.setOnClickListener(null);
    customView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
