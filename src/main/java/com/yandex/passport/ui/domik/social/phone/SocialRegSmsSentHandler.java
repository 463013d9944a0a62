/*
 * Called with the registration track and a PhoneConfirmationResult after an SMS has been sent. It
 * records the sms-sent stage with the view model's reporter and passes the track and result to the
 * router's showPhoneConfirmationResult.
 */
package com.yandex.passport.ui.domik.social.phone;

import com.yandex.passport.analytics.PhoneSmsStage;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Reports the sent SMS and opens the code screen.
public final class SocialRegSmsSentHandler extends Lambda implements Function2 {
    public final SocialRegPhoneViewModel viewModel;

    public final void onSmsSent(RegTrack track, PhoneConfirmationResult result) {
        SocialRegPhoneViewModel.reporterOf(viewModel).onScreenSuccess(PhoneSmsStage.smsSent);
        SocialRegPhoneViewModel.routerOf(viewModel).showPhoneConfirmationResult(track, result);
    }

    @Override
    public Object invoke(Object track, Object result) {
        // The two untyped Function2 arguments are cast in order to RegTrack and
        // PhoneConfirmationResult; other types throw ClassCastException.
        onSmsSent((RegTrack) track, (PhoneConfirmationResult) result);
        return Unit.INSTANCE;
    }

    public SocialRegSmsSentHandler(SocialRegPhoneViewModel viewModel) {
        // Arity 2 is passed to the Lambda base to match invoke's two arguments.
        super(2);
        this.viewModel = viewModel;
    }
}
