/*
 * Zero-argument function that triggers a relayout of an error view group when invoked.
 */
package com.yandex.passport.internal.widget.animation;

import com.yandex.passport.internal.widget.ErrorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final ErrorView.ErrorViewGroup target;

    public ErrorDismissAction(ErrorView.ErrorViewGroup target) {
        super(0);
        this.target = target;
    }

    @Override
    public Unit invoke() {
        // invoke delegates to perform and returns Unit, so it can be passed wherever a Function0
        // callback is expected.
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        ErrorView.ErrorViewGroup.relayout(target);
    }

}
