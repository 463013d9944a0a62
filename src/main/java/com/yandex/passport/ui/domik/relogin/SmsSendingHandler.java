/*
 * Lambda holding an AuthViewModel that handles a successful SMS send during relogin. It reports
 * smsSendingSuccess to the view model's statefulReporter, then shows a dialog through
 * authScreenRouter with the track and the confirmation result.
 */
package com.yandex.passport.ui.domik.relogin;

import com.yandex.passport.analytics.ErrorOutcomeStage;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmsSendingHandler extends Lambda implements Function2 {
    public final AuthViewModel viewModel;

    public SmsSendingHandler(AuthViewModel authViewModel) {
        super(2);
        this.viewModel = authViewModel;
    }

    /**
     * Reporting comes before showDialog, so the stage is already recorded even if showing the
     * dialog throws. The last argument passed is false.
     */
    public final void onSmsSendingSuccess(AuthTrack authTrack, PhoneConfirmationResult phoneConfirmationResult) {
        Intrinsics.checkNotNullParameter(authTrack, "track");
        Intrinsics.checkNotNullParameter(phoneConfirmationResult, "result");
        this.viewModel.statefulReporter.onScreenSuccess(ErrorOutcomeStage.smsSendingSuccess);
        this.viewModel.authScreenRouter.showDialog(authTrack, phoneConfirmationResult, false);
    }

    /**
     * Takes the track first and the result second; both are cast before the null checks in
     * onSmsSendingSuccess run.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        onSmsSendingSuccess((AuthTrack) obj, (PhoneConfirmationResult) obj2);
        return Unit.INSTANCE;
    }
}
