// Stand-in for the chart library (no registry serves it): animation phases; the app starts no chart animation,
// so both phases stay at 1 (everything shown).
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
