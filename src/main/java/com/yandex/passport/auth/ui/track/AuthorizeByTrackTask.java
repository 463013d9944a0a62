/*
 * Runnable that makes one login attempt for a track id through the view model's login controller.
 * On success it posts the account to authResult; on failure it posts an AuthError to the view
 * model's error data.
 */
package com.yandex.passport.auth.ui.track;

import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.auth.model.TrackId;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizeByTrackTask implements Runnable {
    public final TrackId trackId;
    public final AuthByTrackViewModel viewModel;

    public AuthorizeByTrackTask(AuthByTrackViewModel authByTrackViewModel, TrackId trackId) {
        this.viewModel = authByTrackViewModel;
        this.trackId = trackId;
    }

    @Override
    public final void run() {
        try {
            MasterAccount masterAccount = AuthByTrackViewModel.getLoginHelper(this.viewModel).loginWithLegacyCookie(this.trackId);
            Intrinsics.checkExpressionValueIsNotNull(masterAccount, "loginHelper.authorizeByTrackId(trackId)");
            this.viewModel.getAuthResult().postValue(masterAccount);
        } catch (Exception e) {
            Logger.error("Error authorize by track: ", e);
            // Any exception lands here, including a null account that fails the check above; it is
            // logged and mapped to an AuthError through QrErrorMessageMap before being posted.
            this.viewModel.getErrorData().postValue(this.viewModel.getErrorMessages().toAuthError(e));
        }
    }
}
