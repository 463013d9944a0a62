/*
 * ExpandableListView that ignores the height limit from its parent and measures against a fixed
 * AT_MOST height instead.
 */
package ru.yandex.metrica.views;

import android.content.Context;
import android.widget.ExpandableListView;

public class UnboundedExpandableListView extends ExpandableListView {

    public UnboundedExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width still follows the parent's spec; only the height constraint is replaced.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
