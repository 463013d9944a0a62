/*
 * Adds a single debounced click binding, the apply button calling apply(), on top of the base
 * list-fragment bindings. unbind detaches that listener, then releases the base bindings, and
 * throws if called a second time.
 */
package ru.yandex.metrica.ui.grants;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.yandex.metrica.ui.BaseListFragment_ViewBinding;
import ru.yandex.mobile.appmetrica.R;

/**
 * Provide views bindings and own behaviour
 *
 * @see ru.yandex.metrica.ui.BaseListFragment_ViewBinding
 */

public class PartnersFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private PartnersFragment target;

  /**
   * Kept so unbind can detach the apply listener.
   */
  private View buttonApplyView;

  @UiThread
  public PartnersFragment_ViewBinding(final PartnersFragment target, View source) {
    super(target, source);

    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.button_apply, "method 'apply'");
    buttonApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeated unbind throws.
    target = null;

    buttonApplyView.setOnClickListener(null);
    buttonApplyView = null;

    super.unbind();
  }
}
