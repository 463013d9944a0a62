/*
 * Offers three ways to request startup parameters for a context: a blocking call that returns the
 * data, a callback that receives it, or a Future to poll or wait on.
 */
package com.yandex.android.startup.identifier;

import android.content.Context;

import java.util.concurrent.Future;

public interface StartupClientParamsProvider {
    StartupClientParamsData requestBlocking(Context context);

    void requestCallback(Context context, StartupClientParamsDataCallback callback);

    Future<StartupClientParamsData> requestFuture(Context context);
}
