/*
 * Connects TipView's two TextView fields to views found by id inside the inflated layout, and
 * clears them again on unbind. ButterKnife.bind in TipView creates an instance with the view
 * itself as target.
 */
package ru.yandex.metrica.views.tips;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.yandex.mobile.appmetrica.R;

public class TipView_ViewBinding implements Unbinder {
    private TipView target;

    @UiThread
    public TipView_ViewBinding(TipView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or of another type, so a layout
        // lacking these views breaks at bind time.
        target.mMessageView = Utils.findRequiredViewAsType(source, R.id.tip_message, "field 'mMessageView'", TextView.class);
        target.mButtonView = Utils.findRequiredViewAsType(source, R.id.tip_button, "field 'mButtonView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Kept in a local because this.target is nulled before the fields; a second unbind finds
        // null and throws.
        TipView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mMessageView = null;
        target.mButtonView = null;
    }
}
