/*
 * Receives the startup params callback and records it as the result of the inherited future state,
 * waking any thread blocked on this object's monitor. On timeout it yields params data carrying
 * error code 2 and "Timeout".
 */
package com.yandex.android.startup.identifier.metricawrapper;

import com.yandex.android.startup.identifier.StartupClientParamsData;
import com.yandex.android.startup.identifier.StartupClientParamsDataCallback;

public class StartupClientParamsFuture extends StartupClientDataFuture<StartupClientParamsData> implements StartupClientParamsDataCallback {

    @Override
    public void onRequestStartupClientParamsComplete(StartupClientParamsData startupClientData) {
        // The flag, the data and notifyAll share one lock, so a woken waiter sees both fields set
        // together.
        synchronized (this) {
            mResultReceived = true;
            mStartupClientData = startupClientData;

            notifyAll();
        }
    }

    @Override
    protected StartupClientParamsData createDataWithTimeoutError() {
        return new StartupClientParamsDataImpl(2, "Timeout");
    }

}
