/*
 * Holder of a drawing radius, a line count, a bounding rectangle and a list of (start, end) float
 * pairs, with non-null checks on bounds and spec.
 */
package com.yandex.passport.internal.widget.animation;

import android.graphics.RectF;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationSpec {

    public final List<Pair<Float, Float>> spec;
    public final float radius;
    public final int lineCount;
    public final RectF bounds;

    public AnimationSpec(float radius, int lineCount, RectF bounds, List<Pair<Float, Float>> spec) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        Intrinsics.checkNotNullParameter(spec, "spec");
        this.radius = radius;
        this.lineCount = lineCount;
        // The RectF is stored as given, not copied, so later changes to the caller's rectangle
        // show through getBounds.
        this.bounds = bounds;
        this.spec = spec;
    }

    // Bits of defaults mark the arguments that take their default value.
    public AnimationSpec(float radius, int lineCount, RectF bounds, List spec, int defaults, DefaultConstructorMarker marker) {
        // Only bits 2 and 4 are read: e.g. defaults = 6 gives lineCount 1 and a fresh empty RectF,
        // while radius and spec always pass through unchanged.
        this(radius, (defaults & 2) != 0 ? 1 : lineCount, (defaults & 4) != 0 ? new RectF() : bounds, spec);
    }

    public final RectF getBounds() {
        return bounds;
    }

    public final float getRadius() {
        return radius;
    }

    public final int getLineCount() {
        return lineCount;
    }

    public final List<Pair<Float, Float>> getSpec() {
        return spec;
    }

}
