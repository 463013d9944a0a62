/*
 * Reacts to keyboard visibility changes on the registration result screen by showing or hiding the
 * next button and setting the bottom padding of the scroll content. The button is hidden only in
 * landscape with the keyboard shown. Every other case restores the full padding and shows the
 * button.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.internal.ui.domik.confirmation.RegistrationResultFragment;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.yandex.passport.R;
import com.yandex.passport.support.misc.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityObserver<T> implements Observer<Boolean> {
    public final RegistrationResultFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean keyboardShowed) {
        Button button = RegistrationResultFragment.access$getButtonNext$p(this.fragment);
        Intrinsics.checkNotNullExpressionValue(button, "buttonNext");
        int visibility;
        // Landscape is checked first. In portrait, keyboardShowed is never inspected, so a null
        // value can only throw in landscape.
        if (ViewUtils.isLandscape(RegistrationResultFragment.access$getButtonNext$p(this.fragment))) {
            Intrinsics.checkNotNullExpressionValue(keyboardShowed, "keyboardShowed");
            if (keyboardShowed.booleanValue()) {
                View scrollContent = RegistrationResultFragment.access$getViews$p(this.fragment).getScrollContent();
                if (scrollContent != null) {
                    ViewUtils.setBottomPadding(scrollContent, R.dimen.passport_domik_bottom_scrollable_padding_without_button);
                }
                // 8 is View.GONE, so the hidden button takes no space and the smaller padding
                // without a button applies.
                visibility = 8;
                button.setVisibility(visibility);
                return;
            }
        }
        View contentView = RegistrationResultFragment.access$getViews$p(this.fragment).getScrollContent();
        if (contentView != null) {
            ViewUtils.setBottomPadding(contentView, R.dimen.passport_domik_bottom_scrollable_padding_full);
        }
        // 0 is View.VISIBLE.
        visibility = 0;
        button.setVisibility(visibility);
    }

    public KeyboardVisibilityObserver(RegistrationResultFragment fragment) {
        this.fragment = fragment;
    }
}
