/*
 * Does the blocking saved-account login for AuthHandler.authorize. It holds the handler, the
 * cookie and an optional track, and call() reads the handler's loginHelper and analyticsFromValue
 * only when it runs. The resulting MasterAccount, or any declared exception, leaves call() for the
 * async chain that AuthHandler.authorize built.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountException;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.exceptions.ErrorWithDescription;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.flow.BaseAuthTrack;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class LoginCallable<V> implements Callable<MasterAccount> {
    public final AuthHandler handler;
    public final CookieCredentials cookie;
    public final BaseAuthTrack track;

    public LoginCallable(AuthHandler authHandler, CookieCredentials cookieCredentials,
                         BaseAuthTrack baseAuthTrack) {
        this.handler = authHandler;
        this.cookie = cookieCredentials;
        this.track = baseAuthTrack;
    }

    @Override
    public final MasterAccount call() throws AccountException, MessageException, InvalidTokenException,
            ErrorWithDescription, IOException, JSONException {
        AuthHandler authHandler = handler;
        LoginController loginController = authHandler.loginHelper;
        CookieCredentials cookieCredentials = cookie;
        ErrorCode analyticsFromValue = authHandler.analyticsFromValue;
        BaseAuthTrack baseAuthTrack = track;
        // A null track is allowed and sends a null track id. Otherwise the track's id goes along
        // with the cookie and the handler's analytics value, e.g. a track with id "t1" sends "t1".
        return loginController.loginWithSavedAccount(cookieCredentials, analyticsFromValue, baseAuthTrack != null ? baseAuthTrack.getTrackId() : null);
    }
}
