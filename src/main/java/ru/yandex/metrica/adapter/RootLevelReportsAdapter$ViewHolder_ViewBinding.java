/*
 * Binds RootLevelReportsAdapter.ViewHolder's expandView and nameView to the ImageView item_expand
 * and the TextView item_name in a root report row, and clears both on unbind. Unbind drops the
 * stored holder first, so calling it twice throws IllegalStateException.
 */
package ru.yandex.metrica.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class RootLevelReportsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RootLevelReportsAdapter.ViewHolder target;

  @UiThread
  public RootLevelReportsAdapter$ViewHolder_ViewBinding(RootLevelReportsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if either view is missing from the row layout or has a different type.
    target.expandView = Utils.findRequiredViewAsType(source, R.id.item_expand, "field 'expandView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RootLevelReportsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandView = null;
    target.nameView = null;
  }
}
