/*
 * Fills ReportsListFragment's two list fields from a root view and clears them again on unbind.
 * findRequiredViewAsType fails at bind time, naming the quoted field, if either id is missing or
 * the view has the wrong type.
 */
package ru.yandex.metrica.ui.reports;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class ReportsListFragment_ViewBinding implements Unbinder {
  private ReportsListFragment target;

  @UiThread
  public ReportsListFragment_ViewBinding(ReportsListFragment target, View source) {
    this.target = target;

    target.mReportsListView = Utils.findRequiredViewAsType(source, R.id.list_reports, "field 'mReportsListView'", ExpandableListView.class);
    target.mResultsListView = Utils.findRequiredViewAsType(source, R.id.list_results, "field 'mResultsListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the null check above and throws
    // IllegalStateException.
    this.target = null;

    target.mReportsListView = null;
    target.mResultsListView = null;
  }
}
