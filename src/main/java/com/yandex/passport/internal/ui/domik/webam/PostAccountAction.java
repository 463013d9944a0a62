/*
 * A zero-argument Kotlin function that, when invoked, takes the view model's SMS receiver and
 * posts that receiver's intent sender to the view model's intent sender LiveData.
 */
package com.yandex.passport.internal.ui.domik.webam;

import com.yandex.passport.internal.sms.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostAccountAction extends Lambda implements Function0 {
    public final WebAmViewModel viewModel;

    @Override
    public Object invoke() {
        postIntentSender();
        return Unit.INSTANCE;
    }

    public final void postIntentSender() {
        // LiveData.postValue hands the value to the main thread, so this can run off the UI
        // thread. Only the latest posted value is delivered if several arrive before dispatch.
        viewModel.getIntentSenderLiveData().postValue(WebAmViewModel.access$getSmsReceiver$p(viewModel).get().getIntentSender());
    }

    public PostAccountAction(WebAmViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }
}
