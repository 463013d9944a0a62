/*
 * Binds GrantsFragment's views and click handlers on top of the base error-fragment bindings. The
 * public switch, the bottom spacer and the share button are looked up with findViewById and may be
 * absent from the layout, so their listeners are attached only when found. The add-grant button,
 * content view and grants list are required, and the warning card and text are optional. unbind
 * nulls every field, detaches only the listeners that were attached, and throws if called twice.
 */
package ru.yandex.metrica.ui.grants;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.yandex.metrica.ui.BaseErrorFragment_ViewBinding;
import ru.yandex.mobile.appmetrica.R;

/**
 * Provide views bindings and own behaviour
 *
 * @see ru.yandex.metrica.ui.BaseErrorFragment_ViewBinding
 */

public class GrantsFragment_ViewBinding extends BaseErrorFragment_ViewBinding {
  /**
   * Non-null until unbind, which uses null to detect a second call.
   */
  private GrantsFragment target;

  /**
   * Stays null when the layout has no public switch; unbind checks this before detaching.
   */
  private View switcherAccessPublicView;

  private View btnSharePublicStatView;

  private View btnAddGrantView;

  @UiThread
  public GrantsFragment_ViewBinding(final GrantsFragment target, View source) {
    super(target, source);

    this.target = target;
    View view;
    view = source.findViewById(R.id.switcher_access_public);
    target.publicAccessSwitch = Utils.castView(view, R.id.switcher_access_public, "field 'publicAccessSwitch'", SwitchCompat.class);
    // The click handler is attached only when the view exists, matching the @Optional handler on
    // the fragment.
    if (view != null) {
      switcherAccessPublicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPublicStatCheckedChanged();
        }
      });
    }
    target.publicStatBottomSpaceView = source.findViewById(R.id.public_stat_bottom_space);
    view = source.findViewById(R.id.btn_share_public_stat);
    target.publicStatShareButton = view;
    // The share button field and its listener follow the same optional pattern as the switch.
    if (view != null) {
      btnSharePublicStatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPublicStatShareButtonClick();
        }
      });
    }
    // Required: binding fails if the add-grant button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_add_grant, "field 'addGrantBtn' and method 'onAddGrantButtonClick'");
    target.addGrantBtn = Utils.castView(view, R.id.btn_add_grant, "field 'addGrantBtn'", TextView.class);
    btnAddGrantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddGrantButtonClick();
      }
    });
    target.contentView = Utils.findRequiredView(source, R.id.grants_content, "field 'contentView'");
    target.grantsListView = Utils.findRequiredViewAsType(source, R.id.list_grants, "field 'grantsListView'", LinearLayout.class);
    // Optional lookups leave the warning fields null when the layout has no warning card, which
    // setupViews checks.
    target.cardWarningView = Utils.findOptionalViewAsType(source, R.id.card_warning, "field 'cardWarningView'", CardView.class);
    target.warningTextView = Utils.findOptionalViewAsType(source, R.id.warning_text, "field 'warningTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GrantsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeated unbind throws instead of nulling fields twice.
    this.target = null;

    target.publicAccessSwitch = null;
    target.publicStatBottomSpaceView = null;
    target.publicStatShareButton = null;
    target.addGrantBtn = null;
    target.contentView = null;
    target.grantsListView = null;
    target.cardWarningView = null;
    target.warningTextView = null;

    // Only listeners that were attached in the constructor are removed.
    if (switcherAccessPublicView != null) {
      switcherAccessPublicView.setOnClickListener(null);
      switcherAccessPublicView = null;
    }
    if (btnSharePublicStatView != null) {
      btnSharePublicStatView.setOnClickListener(null);
      btnSharePublicStatView = null;
    }
    // Always present, since the constructor required this view.
    btnAddGrantView.setOnClickListener(null);
    btnAddGrantView = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
