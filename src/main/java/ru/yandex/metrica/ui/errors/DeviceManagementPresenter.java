/*
 * Receives errors through ErrorCallback and turns each one into calls on an ErrorView. A null
 * error or a view that has already been collected ends the call with nothing shown. Auth errors go
 * only to showAuthError. Every other error is shown, progress is hidden and content is refreshed,
 * and then the error goes to one of two overridable dispatch hooks, chosen by the view's inline
 * mode. API errors also send an analytics event with the original message before that common path.
 */
package ru.yandex.metrica.ui.errors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import ru.yandex.metrica.data.ErrorCallback;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.actions.ErrorEvents;
import ru.yandex.metrica.actions.ReportDispatcher;

/**
 * Routes an Error to an ErrorView. The view is held weakly so the presenter never keeps it alive;
 * once it has been collected, errors are dropped.
 */
public class DeviceManagementPresenter implements ErrorCallback {

    private WeakReference<ErrorView> errorView;

    public DeviceManagementPresenter(@NonNull ErrorView errorView) {
        this.errorView = new WeakReference<ErrorView>(errorView);
    }

    private void dispatchAuthError(@NonNull ErrorView errorView, @NonNull Error error) {
        errorView.showAuthError(error);
    }

    @Override
    public void onError(@Nullable final Error error) {
        if (error == null) {
            return;
        }
        // The weak reference is read once into a local, so the view cannot be collected partway
        // through this call.
        final ErrorView errorView = this.errorView.get();
        if (errorView == null) {
            return;
        }
        // The early return means showError, hideProgress and refreshContent never run for auth
        // errors; showAuthError has to handle any progress state itself.
        if (error.isAnyAuthError()) {
            dispatchAuthError(errorView, error);
            return;
        } else if (error.isApi()) {
            // API errors are not returned from here, so after the event is sent they continue
            // through the same display path as any other error.
            ReportDispatcher.getInstance().dispatchEvent(ErrorEvents.apiErrorEvent(error.getOriginalMessage()));
        }
        errorView.showError(error);
        errorView.hideProgress();
        errorView.refreshContent();
        // When the view reports inline mode, the error goes to dispatchFatalError; otherwise it
        // goes to dispatchError. Subclasses change what the user sees by overriding these two
        // hooks.
        if (errorView.isInlineErrorMode()) {
            dispatchFatalError(errorView, error);
        } else {
            dispatchError(errorView, error);
        }
    }

    // Template methods
    public void dispatchFatalError(@NonNull ErrorView errorView, @NonNull Error error) {
        errorView.showFatalError(error);
    }

    public void dispatchError(@NonNull ErrorView errorView, @NonNull Error error) {
        errorView.showInlineError(error);
    }
}
