/*
 * Wires ListItemTwoLine's annotated fields to its child views by id, and sets them back to null on
 * unbind. ButterKnife.bind creates it for a ListItemTwoLine and hands it back as the Unbinder.
 */
package ru.yandex.metrica.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class ListItemTwoLine_ViewBinding implements Unbinder {
    private ListItemTwoLine target;

    @UiThread
    public ListItemTwoLine_ViewBinding(ListItemTwoLine target, View source) {
        this.target = target;

        // The required lookups throw if a view id is absent or has the wrong type, and the field
        // name goes into the message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.row_title, "field 'mTitleView'", TextView.class);
        target.mValueView = Utils.findRequiredViewAsType(source, R.id.row_value, "field 'mValueView'", TextView.class);
        target.mExpandView = Utils.findRequiredView(source, R.id.row_expand, "field 'mExpandView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ListItemTwoLine target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTitleView = null;
        target.mValueView = null;
        target.mExpandView = null;
    }
}
