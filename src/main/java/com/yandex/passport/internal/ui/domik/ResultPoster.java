/*
 * Two-argument Kotlin lambda handed to PhoneController that publishes a phone confirmation result.
 * invoke casts both arguments, and postResult posts the result into the view model's resultData.
 */
package com.yandex.passport.internal.ui.domik;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResultPoster extends Lambda implements Function2 {
    public final BaseTrackViewModel viewModel;

    public ResultPoster(BaseTrackViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        postResult((BaseAuthTrack) obj, (PhoneConfirmationResult) obj2);
        return Unit.INSTANCE;
    }

    public final void postResult(BaseAuthTrack baseTrack, PhoneConfirmationResult phoneConfirmationResult) {
        // The track argument is ignored, so only the result reaches observers of resultData.
        BaseTrackViewModel.resultDataOf(this.viewModel).postValue(phoneConfirmationResult);
    }
}
