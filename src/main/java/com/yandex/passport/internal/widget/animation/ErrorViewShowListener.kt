/*
 * Frame listener for the show animation. It writes each animated value to translationY and then
 * calls animationUpdateListener so dependents follow.
 */
package com.yandex.passport.internal.widget.animation

import android.animation.ValueAnimator
import com.yandex.passport.internal.widget.ErrorView

internal class ErrorViewShowListener(private val errorView: ErrorView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        errorView.translationY = animation.animatedValue as Float
        errorView.animationUpdateListener()
    }
}
