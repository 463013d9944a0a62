/*
 * Serves as the success callback of LoginViewModel's AuthHandler. It receives the auth track and
 * the resulting account, raises the view model's progress flag, and posts the account to
 * masterAccountLiveData.
 */
package com.yandex.passport.suspicious.login;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MasterAccountCallback extends Lambda implements Function2 {
    public final LoginViewModel loginViewModel;

    /**
     * Only masterAccount is null-checked. The track is neither checked nor used, so a null track
     * passes through.
     */
    public final void onMasterAccountReady(BaseAuthTrack track, MasterAccount masterAccount) {
        Intrinsics.checkNotNullParameter(masterAccount, "masterAccount");
        this.loginViewModel.getProgress().postValue(true);
        // Posted after the progress value, so an observer reached through masterAccountLiveData
        // sees the account with progress already raised.
        this.loginViewModel.getMasterAccountLiveData().postValue(masterAccount);
    }

    @Override
    public Object invoke(Object track, Object masterAccount) {
        onMasterAccountReady((BaseAuthTrack) track, (MasterAccount) masterAccount);
        return Unit.INSTANCE;
    }

    public MasterAccountCallback(LoginViewModel loginViewModel) {
        // The arity 2 matches Function2.
        super(2);
        this.loginViewModel = loginViewModel;
    }
}
