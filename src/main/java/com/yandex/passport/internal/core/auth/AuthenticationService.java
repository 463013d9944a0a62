/*
 * Android service that answers bind requests with the account authenticator's binder, taken from
 * the process-wide dependency component. onCreate and onDestroy only log.
 */
package com.yandex.passport.internal.core.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.di.DaggerWrapper;

/**
 * Service that exposes the account authenticator binder.
 */
public class AuthenticationService extends Service {

    public AuthenticationService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("onBind: intent=" + intent);
        // The component is looked up on every bind; the service keeps no reference to it or to the
        // binder.
        return DaggerWrapper.getPassportProcessGlobalComponent().getAccountAuthenticator().getIBinder();
    }

    @Override
    public void onCreate() {
        Logger.debug("onCreate");
    }

    @Override
    public void onDestroy() {
        Logger.debug("onDestroy");
    }
}
