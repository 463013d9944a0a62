package com.yandex.passport.ui.domik.liteRegPhone;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback of the registration interactor. It maps the exception to a domik error and posts
 * it; postValue lets this run off the main thread.
 */
public final class OnErrorAction extends Lambda implements Function2 {
    public final LiteRegPhoneViewModel $receiver;

    @Override
    public Object invoke(Object track, Object e) {
        this.invoke((LiteTrack) track, (Exception) e);
        return Unit.INSTANCE;
    }

    /**
     * The track is not used; only the exception decides what is posted.
     */
    public final void invoke(LiteTrack track, Exception e) {
        this.$receiver.getErrorData().postValue(LiteRegPhoneViewModel.access$getErrors$p(this.$receiver).mapError(e));
    }

    public OnErrorAction(LiteRegPhoneViewModel $receiver) {
        super(2);
        this.$receiver = $receiver;
    }
}
