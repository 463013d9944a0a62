/*
 * Connects HeaderMenuBinder's three view fields to views found by id in a source view, and later
 * clears them. The constructor fails if any id is missing, or if either text field's view is not a
 * TextView. unbind sets the fields to null and may run only once.
 */
package ru.yandex.metrica.views.navigationview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class HeaderMenuBinder_ViewBinding implements Unbinder {
  private HeaderMenuBinder target;

  @UiThread
  public HeaderMenuBinder_ViewBinding(HeaderMenuBinder target, View source) {
    this.target = target;

    target.mCounterBckgView = Utils.findRequiredView(source, R.id.counter_icon_bckg, "field 'mCounterBckgView'");
    target.mCounterAbbrView = Utils.findRequiredViewAsType(source, R.id.counter_icon, "field 'mCounterAbbrView'", TextView.class);
    target.mCounterNameView = Utils.findRequiredViewAsType(source, R.id.counter_name, "field 'mCounterNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderMenuBinder target = this.target;
    // A second call to unbind finds the target already cleared and throws, rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCounterBckgView = null;
    target.mCounterAbbrView = null;
    target.mCounterNameView = null;
  }
}
