/*
 * Binds ReportSearchResultAdapter.HeaderHolder's nameView to the TextView with id item_name, and
 * clears it on unbind. Unbind drops the stored holder first, so a second call throws
 * IllegalStateException.
 */
package ru.yandex.metrica.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class ReportSearchResultAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private ReportSearchResultAdapter.HeaderHolder target;

  @UiThread
  public ReportSearchResultAdapter$HeaderHolder_ViewBinding(ReportSearchResultAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Fails if item_name is missing from the header layout or is not a TextView.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSearchResultAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
