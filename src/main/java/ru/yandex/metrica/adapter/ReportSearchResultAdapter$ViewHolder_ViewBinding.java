/*
 * Binds ReportSearchResultAdapter.ViewHolder's nameView and dividerView to the views with ids
 * item_name and item_divider in a result row, and clears both on unbind. Unbind drops the stored
 * holder before nulling the fields, so calling it twice throws IllegalStateException.
 */
package ru.yandex.metrica.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class ReportSearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportSearchResultAdapter.ViewHolder target;

  @UiThread
  public ReportSearchResultAdapter$ViewHolder_ViewBinding(ReportSearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'nameView'", TextView.class);
    // Fails if the result row layout has no item_divider view.
    target.dividerView = Utils.findRequiredView(source, R.id.item_divider, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSearchResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.dividerView = null;
  }
}
