/*
 * Binds EventsFragment's apply button to its apply method on top of the base list bindings, and
 * clears that binding before the base ones on unbind.
 */
package ru.yandex.metrica.ui.grants;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.yandex.metrica.ui.BaseListFragment_ViewBinding;
import ru.yandex.mobile.appmetrica.R;

public class EventsFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private EventsFragment target;

    private View applyButton;

    @UiThread
    public EventsFragment_ViewBinding(EventsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_apply, "method 'apply'");
        applyButton = view;
        // Butter Knife's debouncing listener drops repeated taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.apply();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        applyButton.setOnClickListener(null);
        applyButton = null;

        super.unbind();
    }
}
