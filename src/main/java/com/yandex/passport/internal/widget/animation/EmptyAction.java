/*
 * Zero-argument function that does nothing, shared through one static instance.
 */
package com.yandex.passport.internal.widget.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction instance = new EmptyAction();

    @Override
    public Unit invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public EmptyAction() {
        // Arity 0 matches Function0.
        super(0);
    }

    public final void perform() {
    }
}
