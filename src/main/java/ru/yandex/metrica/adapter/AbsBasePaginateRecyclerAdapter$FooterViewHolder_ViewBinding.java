/*
 * Binds the footer holder's progressView and errorView to the views with ids progressBar and
 * repeatBtn inside the footer row, and clears both fields on unbind. The constructor stores the
 * holder; unbind empties that reference before nulling the fields, so a second unbind throws
 * IllegalStateException instead of silently repeating.
 */
package ru.yandex.metrica.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class AbsBasePaginateRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private AbsBasePaginateRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public AbsBasePaginateRecyclerAdapter$FooterViewHolder_ViewBinding(AbsBasePaginateRecyclerAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails when the id is missing, so the footer layout must contain both views.
    target.progressView = Utils.findRequiredView(source, R.id.progressBar, "field 'progressView'");
    target.errorView = Utils.findRequiredView(source, R.id.repeatBtn, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsBasePaginateRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.errorView = null;
  }
}
