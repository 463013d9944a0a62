/*
 * Adapts LiteViewModel.onSuccess to a Kotlin Function2. invoke casts the second argument to
 * Boolean and unboxes it, so a null there throws NullPointerException. It then forwards both
 * values to the bound view model and returns Unit.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnLiteSuccessRef extends FunctionReferenceImpl implements Function2 {
    public OnLiteSuccessRef(LiteViewModel viewModel) {
        super(2, viewModel, LiteViewModel.class, "onSuccess",
                "onSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Z)V", 0);
    }

    public final void onSuccess2(LiteTrack track, boolean result) {
        ((LiteViewModel) this.receiver).onSuccess(track, result);
    }

    @Override
    public Object invoke(Object track, Object result) {
        onSuccess2((LiteTrack) track, (Boolean) result);
        return Unit.INSTANCE;
    }
}
