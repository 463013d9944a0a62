/*
 * Fixed presets of (start, end) float pairs, holding one, two and two entries respectively, for
 * building sweep animations.
 */
package com.yandex.passport.internal.widget.animation;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class SweepPresets {

    // Each pair is (start, end); the trailing number is end minus start.

    public static final List<Pair<Float, Float>> sweepSingle = CollectionsKt.listOf(
            TuplesKt.to(-120f, 330f) // 450
    );

    /**
     * Two segments whose ranges overlap between 78 and 120.
     */
    public static final List<Pair<Float, Float>> sweepPair = CollectionsKt.listOf(
            TuplesKt.to(-60f, 120f),  // 180
            TuplesKt.to(78f, 204f)    // 126
    );

    /**
     * Two segments overlapping between 0 and 75.
     */
    public static final List<Pair<Float, Float>> sweepDual = CollectionsKt.listOf(
            TuplesKt.to(0f, 255f),    // 255
            TuplesKt.to(-90f, 75f)    // 165
    );
}
