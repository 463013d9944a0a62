/*
 * Adapts a one-argument Kotlin function to SuspiciousEnterViewModel. Each ChangePasswordData it
 * receives is posted to changePasswordDataEvent, which SuspiciousEnterFragment observes to open
 * the change-password web view.
 */
package com.yandex.passport.suspicious.enter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangePasswordDataHandler extends Lambda implements Function1 {
    public final SuspiciousEnterViewModel viewModel;

    public ChangePasswordDataHandler(SuspiciousEnterViewModel suspiciousEnterViewModel) {
        super(1);
        this.viewModel = suspiciousEnterViewModel;
    }

    public final void onChangePasswordData(ChangePasswordData changePasswordData) {
        Intrinsics.checkNotNullParameter(changePasswordData, "it");
        this.viewModel.changePasswordDataEvent.postValue(changePasswordData);
    }

    @Override
    public Object invoke(Object obj) {
        onChangePasswordData((ChangePasswordData) obj);
        return Unit.INSTANCE;
    }
}
