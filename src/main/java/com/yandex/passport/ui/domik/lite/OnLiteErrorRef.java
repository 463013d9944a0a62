/*
 * Adapts LiteViewModel.onError to a Kotlin Function2 for MagicLinkSender. invoke casts its
 * arguments to LiteTrack and Throwable, so a wrong type throws ClassCastException. It forwards
 * them to the bound view model and returns Unit.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnLiteErrorRef extends FunctionReferenceImpl implements Function2 {
    public OnLiteErrorRef(LiteViewModel viewModel) {
        super(2, viewModel, LiteViewModel.class, "onError",
                "onError(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Ljava/lang/Throwable;)V", 0);
    }

    public final void onError4(LiteTrack track, Throwable error) {
        ((LiteViewModel) this.receiver).onError(track, error);
    }

    @Override
    public Object invoke(Object track, Object error) {
        onError4((LiteTrack) track, (Throwable) error);
        return Unit.INSTANCE;
    }
}
