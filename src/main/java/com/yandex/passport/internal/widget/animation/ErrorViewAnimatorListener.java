/*
 * Animator listener that, once the error view's animation finishes, marks the view hidden and then
 * notifies its registered layout callbacks.
 */
package com.yandex.passport.internal.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.yandex.passport.internal.widget.ErrorView;

import kotlin.jvm.functions.Function0;

public final class ErrorViewAnimatorListener extends AnimatorListenerAdapter {

    public final ErrorView errorView;

    public ErrorViewAnimatorListener(ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hidden is set before callbacks run, so they observe the final state.
        ErrorView.setHidden(errorView, true);
        // Each element is invoked as a Function0 in list order.
        for (Object action : ErrorView.getLayoutListeners(errorView)) {
            ((Function0) action).invoke();
        }
    }
}
