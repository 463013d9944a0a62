/*
 * On a dialog button click, logs in with the cookie the fragment holds. It uses the AuthHandler of
 * the fragment's view model and passes a null track.
 */
package com.yandex.passport.suspicious.login;

import android.content.DialogInterface;

import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.a.validation.AuthHandler;
import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final SuspiciousEnterFragment viewModel;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AuthHandler<BaseAuthTrack> loginController = SuspiciousEnterFragment.access$getViewModel$p(this.viewModel).getLoginController();
        CookieCredentials cookie = SuspiciousEnterFragment.access$getCookie$p(this.viewModel);
        // Throws NullPointerException if the fragment has no cookie stored when the button is
        // clicked.
        Intrinsics.checkNotNull(cookie);
        loginController.authorize(null, cookie);
    }

    public ConfirmClickListener(SuspiciousEnterFragment viewModel) {
        this.viewModel = viewModel;
    }
}
