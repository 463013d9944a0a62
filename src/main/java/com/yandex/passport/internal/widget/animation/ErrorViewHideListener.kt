/*
 * Frame listener for the hide animation. It copies the animated float into the error view's
 * translationY, then runs the view's animationUpdateListener.
 */
package com.yandex.passport.internal.widget.animation

import android.animation.ValueAnimator
import com.yandex.passport.internal.widget.ErrorView

internal class ErrorViewHideListener(private val errorView: ErrorView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        errorView.translationY = animation.animatedValue as Float
        errorView.animationUpdateListener()
    }
}
