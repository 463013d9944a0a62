/*
 * Binds MultiChoiceAdapter.ViewHolder's checkedTextView to the CheckedTextView with id
 * item_option, and clears it on unbind. Unbind drops the stored holder first, so calling it twice
 * throws IllegalStateException.
 */
package ru.yandex.metrica.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class MultiChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiChoiceAdapter.ViewHolder target;

  @UiThread
  public MultiChoiceAdapter$ViewHolder_ViewBinding(MultiChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the view is missing or is not a CheckedTextView.
    target.checkedTextView = Utils.findRequiredViewAsType(source, R.id.item_option, "field 'checkedTextView'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiChoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkedTextView = null;
  }
}
