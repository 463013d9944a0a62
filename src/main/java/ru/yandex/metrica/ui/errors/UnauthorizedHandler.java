/*
 * Callback that FragmentErrorHandler invokes to request a retry after an authorization failure.
 */
package ru.yandex.metrica.ui.errors;

public interface UnauthorizedHandler {

    void onRetryRequested();
}
