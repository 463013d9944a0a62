package ru.yandex.metrica.views.animation;

import android.animation.Animator;

/**
 * Animator listener for callers that only act when an animation ends.
 */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {

    /**
     * Start, cancel and repeat do nothing, so subclasses implement only onAnimationEnd.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
