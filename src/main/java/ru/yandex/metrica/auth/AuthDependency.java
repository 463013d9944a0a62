/*
 * Lets callers fetch or drop passport tokens for the selected account or a given uid, off the main
 * thread.
 */
package ru.yandex.metrica.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public interface AuthDependency {

    @Nullable
    @WorkerThread
    String getTokenForUid(long uid);

    @WorkerThread
    void dropToken(@NonNull String token);

    @Nullable
    @WorkerThread
    String getToken();

}
