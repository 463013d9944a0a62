/*
 * Adds the list's recycler and empty views to the base binding: the super constructor binds the
 * error views first, and unbind clears the list fields before handing over to the base.
 */
package ru.yandex.metrica.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.yandex.metrica.views.EmptyDataView;
import ru.yandex.mobile.appmetrica.R;

public class BaseListFragment_ViewBinding extends BaseErrorFragment_ViewBinding {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    super(target, source);

    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyDataView.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;

    // Last, so the base clears its own target and view fields after the list fields are gone.
    super.unbind();
  }
}
