/*
 * Identifier future that is also the result callback: completion stores the data, marks it
 * received and wakes every thread blocked in get(). An unbounded get() that ends without data
 * yields error code 2 with "Timeout".
 */
package com.yandex.android.startup.identifier.metricawrapper;

import com.yandex.android.startup.identifier.StartupClientIdentifierData;
import com.yandex.android.startup.identifier.StartupClientIdentifierDataCallback;

class StartupClientIdentifiersFuture
        extends StartupClientDataFuture<StartupClientIdentifierData>
        implements StartupClientIdentifierDataCallback {
    @Override
    public void onRequestStartupClientIdentifierComplete(final StartupClientIdentifierData startupClientData) {
        synchronized (this) {
            mResultReceived = true;
            mStartupClientData = startupClientData;
            notifyAll();
        }
    }

    @Override
    protected StartupClientIdentifierData createDataWithTimeoutError() {
        return new StartupClientIdentifierDataImpl(2, "Timeout");
    }
}
