/*
 * Connects a BaseParametersDialogFragment to its inflated view. The constructor puts the four
 * value labels into the fragment's fields and wires the click on each of the four row layouts to
 * the matching select method; unbind reverses both steps. ButterKnife.bind in the fragment creates
 * this object, and the findRequired lookups throw if an id is missing or has the wrong type, so
 * the layout must contain every id used here.
 */
package ru.yandex.metrica.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class BaseParametersDialogFragment_ViewBinding implements Unbinder {
  private BaseParametersDialogFragment target;

  /**
   * Row views are kept only so that unbind can detach their listeners.
   */
  private View groupLayout;

  private View goalLayout;

  private View segmentLayout;

  private View attributionLayout;

  @UiThread
  public BaseParametersDialogFragment_ViewBinding(final BaseParametersDialogFragment target,
      View source) {
    this.target = target;

    target.groupView = Utils.findRequiredViewAsType(source, R.id.group_value, "field 'groupView'", TextView.class);
    target.goalView = Utils.findRequiredViewAsType(source, R.id.goal_value, "field 'goalView'", TextView.class);
    target.segmentView = Utils.findRequiredViewAsType(source, R.id.segment_value, "field 'segmentView'", TextView.class);
    target.attrView = Utils.findRequiredViewAsType(source, R.id.attribution_value, "field 'attrView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.group_layout, "method 'selectGroup'");
    groupLayout = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens the
    // selector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.goal_layout, "method 'selectGoal'");
    goalLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGoal();
      }
    });
    view = Utils.findRequiredView(source, R.id.segment_layout, "method 'selectSegment'");
    segmentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSegment();
      }
    });
    view = Utils.findRequiredView(source, R.id.attribution_layout, "method 'selectAttribution'");
    attributionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAttribution();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseParametersDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields and the row listeners leaves no reference between the views
    // and the fragment once the view is gone.
    target.groupView = null;
    target.goalView = null;
    target.segmentView = null;
    target.attrView = null;

    groupLayout.setOnClickListener(null);
    groupLayout = null;
    goalLayout.setOnClickListener(null);
    goalLayout = null;
    segmentLayout.setOnClickListener(null);
    segmentLayout = null;
    attributionLayout.setOnClickListener(null);
    attributionLayout = null;
  }
}
