/*
 * Binds views from an inflated layout into a GrantModifyFragment and wires three debounced clicks
 * to selectEvent, selectPartner and deleteGrant. The base binding runs first, then each view is
 * looked up by id as required, so a missing or wrongly typed view fails the bind. Raw references
 * to the clickable views are kept here so unbind can detach their listeners. unbind must run once:
 * it clears the target and a second call throws.
 */
package ru.yandex.metrica.ui.grants;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.yandex.metrica.ui.BaseErrorFragment_ViewBinding;
import ru.yandex.metrica.views.ListItemTwoLine;
import ru.yandex.mobile.appmetrica.R;

/**
 * Provide views bindings and own behaviour
 *
 * @see ru.yandex.metrica.ui.BaseErrorFragment_ViewBinding
 */

public class GrantModifyFragment_ViewBinding extends BaseErrorFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null as the "already cleared" marker.
   */
  private GrantModifyFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the fragment keeps the cast copy.
   */
  private View layoutEventsView;

  private View layoutPartnersView;

  private View buttonDeleteView;

  @UiThread
  public GrantModifyFragment_ViewBinding(final GrantModifyFragment target, View source) {
    // Base fields are bound before this class touches the target.
    super(target, source);

    this.target = target;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.grant_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mPermissionsList = Utils.findRequiredViewAsType(source, R.id.list_permissions, "field 'mPermissionsList'", ListView.class);
    target.mLoginEditText = Utils.findRequiredViewAsType(source, R.id.input_user_login, "field 'mLoginEditText'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.layout_events, "field 'mEventsLayout' and method 'selectEvent'");
    target.mEventsLayout = Utils.castView(view, R.id.layout_events, "field 'mEventsLayout'", ListItemTwoLine.class);
    layoutEventsView = view;
    // The debouncing listener drops quick repeated taps, so one burst of taps runs selectEvent
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_partners, "field 'mPartnersLayout' and method 'selectPartner'");
    target.mPartnersLayout = Utils.castView(view, R.id.layout_partners, "field 'mPartnersLayout'", ListItemTwoLine.class);
    layoutPartnersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPartner();
      }
    });
    // The delete button has a click handler but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'deleteGrant'");
    buttonDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteGrant();
      }
    });
  }

  @Override
  public void unbind() {
    GrantModifyFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled so that any later unbind call hits the check above.
    this.target = null;

    target.mProgressBar = null;
    target.mPermissionsList = null;
    target.mLoginEditText = null;
    target.mEventsLayout = null;
    target.mPartnersLayout = null;

    // Detaching listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    layoutEventsView.setOnClickListener(null);
    layoutEventsView = null;
    layoutPartnersView.setOnClickListener(null);
    layoutPartnersView = null;
    buttonDeleteView.setOnClickListener(null);
    buttonDeleteView = null;

    // The base is unbound last, after this class's own fields.
    super.unbind();
  }
}
