/*
 * Success end of AuthHandler.authorize: it receives the signed-in MasterAccount and passes it,
 * with the original track, to the handler's onSuccess.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.asynctask.BitmapCallback;
import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.jvm.functions.Function2;

public final class LoginResultCallback<T> implements BitmapCallback<MasterAccount> {
    public final AuthHandler handler;
    public final BaseAuthTrack track;

    public LoginResultCallback(AuthHandler authHandler, BaseAuthTrack baseAuthTrack) {
        this.handler = authHandler;
        this.track = baseAuthTrack;
    }

    @Override
    public final void onResult(MasterAccount masterAccount) {
        // Loading is cleared before onSuccess runs, so the callback sees the finished state.
        this.handler.isLoading.postValue(Boolean.valueOf(false));
        // Unlike onFailure, onSuccess is invoked without a null check, so it must be set.
        Function2 onSuccess = this.handler.onSuccess;
        BaseAuthTrack baseAuthTrack = this.track;
        onSuccess.invoke(baseAuthTrack, masterAccount);
    }
}
