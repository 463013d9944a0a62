/*
 * Frame listener that stores the animator's float as the bar's animationProgress, then invalidates
 * the bar so the next draw uses it.
 */
package com.yandex.passport.internal.widget.animation

import android.animation.ValueAnimator
import com.yandex.passport.internal.widget.FancyProgressBar

internal class FancyProgressBarUpdateListener(private val bar: FancyProgressBar) :
  ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    bar.animationProgress = animation.animatedValue as Float
    bar.invalidate()
  }
}
