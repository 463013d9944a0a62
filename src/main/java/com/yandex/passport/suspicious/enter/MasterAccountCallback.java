/*
 * Two-argument Kotlin function called with an auth track and a MasterAccount; the track is
 * ignored. It posts true to the view model's progress and the account to getMasterAccountLiveData.
 * SuspiciousEnterFragment observes that LiveData and finishes its activity.
 */
package com.yandex.passport.suspicious.enter;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MasterAccountCallback extends Lambda implements Function2 {
    public final SuspiciousEnterViewModel viewModel;

    public MasterAccountCallback(SuspiciousEnterViewModel suspiciousEnterViewModel) {
        super(2);
        this.viewModel = suspiciousEnterViewModel;
    }

    public final void onSuccess(BaseAuthTrack baseAuthTrack, MasterAccount masterAccount) {
        Intrinsics.checkNotNullParameter(masterAccount, "masterAccount");
        this.viewModel.getProgress().postValue(Boolean.valueOf(true));
        this.viewModel.getMasterAccountLiveData().postValue(masterAccount);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onSuccess((BaseAuthTrack) obj, (MasterAccount) obj2);
        return Unit.INSTANCE;
    }
}
