/*
 * Shows an error as a popup when the attached screen allows popups, and full screen otherwise.
 */
package ru.yandex.metrica.ui.errors.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.ui.errors.display.ErrorPresentation.DisplayType;

public class PopupErrorHandler extends ErrorHandler<PopupCapableScreen> {

    @Nullable
    @Override
    public ErrorPresentation handle(@NonNull Error error) {
        // When detached it returns NONE rather than null, which ends a chain before any secondary
        // handler runs.
        if (screen == null) {
            return new ErrorPresentation(DisplayType.NONE, null);
        }

        DisplayType type = screen.isPopupAllowed() ? DisplayType.POPUP : DisplayType.FULLSCREEN;
        return new ErrorPresentation(type, error);
    }

}
