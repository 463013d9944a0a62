/*
 * Chooses how to show an error on a PaginatedScreen from the screen's popup flag and pagination
 * flag.
 */
package ru.yandex.metrica.ui.errors.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.ui.errors.display.ErrorPresentation.DisplayType;

public class PaginatedErrorHandler extends ErrorHandler<PaginatedScreen> {

    @Nullable
    @Override
    public ErrorPresentation handle(@NonNull Error error) {
        // When detached it returns NONE with no error rather than null, so a chain stops here.
        if (screen == null) {
            return new ErrorPresentation(DisplayType.NONE, null);
        }

        // If popups are not allowed the result is FULLSCREEN; if they are allowed, a paginated
        // screen gets POPUP and a non-paginated one gets PAGINATION.
        DisplayType type = DisplayType.FULLSCREEN;
        if (screen.isPopupAllowed()) {
            type = screen.isPaginated() ? DisplayType.POPUP : DisplayType.PAGINATION;
        }
        return new ErrorPresentation(type, error);
    }

}
