/*
 * Callback that receives a failure as the app's Error type.
 */
package ru.yandex.metrica.data;

import ru.yandex.metrica.model.error.Error;

public interface ErrorCallback {
    void onError(Error error);
}
