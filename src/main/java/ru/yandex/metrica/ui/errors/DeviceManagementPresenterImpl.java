/*
 * Overrides both dispatch hooks of DeviceManagementPresenter so that, whichever one the inline
 * mode selects, the error's FULL-level message appears as a long Toast. The view's context
 * resolves the message text.
 */
package ru.yandex.metrica.ui.errors;

import android.widget.Toast;

import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.error.IAppError;

public class DeviceManagementPresenterImpl extends DeviceManagementPresenter {

    public DeviceManagementPresenterImpl(final ErrorView errorView) {
        super(errorView);
    }

    @Override
    public void dispatchError(final ErrorView errorView, final Error error) {
        // Both hooks build the same message and Toast, so beyond the base class's showError call
        // the inline mode makes no visible difference.
        final String message = error.getMessage(IAppError.Level.FULL, errorView.getContext()
                .getResources());
        Toast.makeText(errorView.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void dispatchFatalError(final ErrorView errorView, final Error error) {
        final String message = error.getMessage(IAppError.Level.FULL, errorView.getContext()
                .getResources());
        Toast.makeText(errorView.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
