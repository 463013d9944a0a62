/*
 * Android service that answers bind requests with the sync adapter's binder from the process-wide
 * component. It logs each bind and its own creation and destruction.
 */
package com.yandex.passport.internal.core.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.di.DaggerWrapper;

public class SyncService extends Service {

    public SyncService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("onBind: intent=" + intent);
        try {
            return DaggerWrapper.getPassportProcessGlobalComponent().getSyncAdapter().getSyncAdapterBinder();
        } catch (Exception e) {
            // Any failure while resolving the adapter is logged, and the bind returns null instead
            // of letting the exception escape onBind.
            Logger.error(e);
            return null;
        }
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
