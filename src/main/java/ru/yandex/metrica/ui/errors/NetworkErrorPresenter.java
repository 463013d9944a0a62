/*
 * Restricts DeviceManagementPresenter to network errors. Null errors and non-network errors are
 * dropped before the base class can show or dispatch them.
 */
package ru.yandex.metrica.ui.errors;

import ru.yandex.metrica.model.error.Error;

public class NetworkErrorPresenter extends DeviceManagementPresenter {

    public NetworkErrorPresenter(ErrorView errorView) {
        super(errorView);
    }

    @Override
    public void onError(Error error) {
        if (error == null || !error.isNetwork()) {
            return;
        }
        super.onError(error);
    }
}
