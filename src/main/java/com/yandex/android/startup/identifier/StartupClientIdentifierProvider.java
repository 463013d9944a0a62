/*
 * Declares the ways a caller asks for the startup identifiers: the blocking calls return the data,
 * the callback calls hand it to a StartupClientIdentifierDataCallback, and the future calls return
 * a Future of it. The deprecated method pairs a bundle Future with the legacy
 * StartupClientIdentifierCallback.
 */
package com.yandex.android.startup.identifier;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.Future;

/**
 * Blocking, callback and Future requests of the identifiers; the full variants include the device
 * id hash.
 */
public interface StartupClientIdentifierProvider {
    @Deprecated
    Future<Bundle> requestStartupClientIdentifier(Context context, StartupClientIdentifierCallback callback);

    StartupClientIdentifierData requestBlocking(Context context);

    void requestCallback(Context context, StartupClientIdentifierDataCallback callback);

    Future<StartupClientIdentifierData> requestFuture(Context context);

    StartupClientIdentifierData requestFullBlocking(Context context);

    void requestFullCallback(Context context, StartupClientIdentifierDataCallback callback);

    Future<StartupClientIdentifierData> requestFullFuture(Context context);
}
