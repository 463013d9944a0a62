/*
 * Looks up R.id.list_options in the given root and assigns it to SelectorDialogFragment.listView,
 * failing if the view is missing or is not a ListView. unbind clears that field, and a second
 * unbind throws because the target is dropped the first time.
 */
package ru.yandex.metrica.ui.dialogs;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class SelectorDialogFragment_ViewBinding implements Unbinder {
  private SelectorDialogFragment target;

  @UiThread
  public SelectorDialogFragment_ViewBinding(SelectorDialogFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_options, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorDialogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
