/*
 * Receives RegistrationHandler outcomes for PhonishConfirmationViewModel and turns each one into
 * reporting and navigation, reaching the view model's private fields through its synthetic
 * accessors.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.analytics.UsernameStage;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.a.validation.RegistrationHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SmsCallbacks implements RegistrationHandler.RegistrationListener {
    public final PhonishConfirmationViewModel viewModel;

    public SmsCallbacks(PhonishConfirmationViewModel phonishConfirmationViewModel) {
        this.viewModel = phonishConfirmationViewModel;
    }

    @Override // com.yandex.passport.a.validation.RegistrationHandler.RegistrationListener
    public void onSmsRequired(RegTrack regTrack, PhoneConfirmationResult phoneConfirmationResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(phoneConfirmationResult, "smsCodeSendingResult");
        // After an SMS is sent, the sms-sent stage is reported and the router is asked to post the
        // track and the sending result with the flag set to true.
        PhonishConfirmationViewModel.access$getStatefulReporter$p(this.viewModel).onScreenSuccess(UsernameStage.smsSent);
        PhonishConfirmationViewModel.access$getRegRouter$p(this.viewModel).postResultWithFlag(regTrack, phoneConfirmationResult, true);
    }

    @Override // com.yandex.passport.a.validation.RegistrationHandler.RegistrationListener
    public void onFlashCallRequired(RegTrack regTrack, PhoneConfirmationResult phoneConfirmationResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(phoneConfirmationResult, "result");
        // A flash-call result is not routed. It is posted to the view model's smsCodeResult, which
        // the fragment reads through getResultData.
        PhonishConfirmationViewModel.access$getSmsCodeResult$p(this.viewModel).postValue(phoneConfirmationResult);
    }

    @Override // com.yandex.passport.a.validation.RegistrationHandler.RegistrationListener
    public void onRegistrationCompleted(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        // When registration completes, the username stage is reported as a success and the router
        // moves on. postRoute$default with mask 2 leaves the flag argument at its default.
        PhonishConfirmationViewModel.access$getStatefulReporter$p(this.viewModel).onScreenSuccess(UsernameStage.username);
        RegistrationRouter.postRoute$default(PhonishConfirmationViewModel.access$getRegRouter$p(this.viewModel), regTrack, false, 2, null);
    }
}
