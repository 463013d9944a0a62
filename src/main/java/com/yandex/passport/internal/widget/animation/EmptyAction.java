package com.yandex.passport.internal.widget.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op zero-argument callback. The shared instance serves wherever a Function0 is required.
 */
public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction instance = new EmptyAction();

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public EmptyAction() {
        super(0);
    }

    public final void perform() {
    }
}
