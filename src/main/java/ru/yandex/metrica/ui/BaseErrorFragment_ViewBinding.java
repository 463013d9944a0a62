/*
 * Fills BaseErrorFragment's four view fields from the inflated root by id and clears them again on
 * unbind, which works only once per binding.
 */
package ru.yandex.metrica.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.metrica.views.ErrorBrick;
import ru.yandex.metrica.views.ErrorScreen;
import ru.yandex.mobile.appmetrica.R;

public class BaseErrorFragment_ViewBinding implements Unbinder {
  private BaseErrorFragment target;

  @UiThread
  public BaseErrorFragment_ViewBinding(BaseErrorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // base_content is the container that the subclass layout is inflated into.
    target.contentView = Utils.findRequiredView(source, R.id.base_content, "field 'contentView'");
    target.errorBrick = Utils.findRequiredViewAsType(source, R.id.error_brick, "field 'errorBrick'", ErrorBrick.class);
    target.errorScreen = Utils.findRequiredViewAsType(source, R.id.error_screen, "field 'errorScreen'", ErrorScreen.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseErrorFragment target = this.target;
    // A second unbind throws, so the fragment drops its unbinder after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.contentView = null;
    target.errorBrick = null;
    target.errorScreen = null;
  }
}
