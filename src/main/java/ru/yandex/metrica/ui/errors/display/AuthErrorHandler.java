/*
 * Maps any error for which Error.isAnyAuthError is true to an AUTH presentation and returns null
 * for all others, so a ChainedErrorHandler moves on to its secondary handler.
 */
package ru.yandex.metrica.ui.errors.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.ui.errors.display.ErrorPresentation.DisplayType;

public class AuthErrorHandler extends ErrorHandler {

    @Nullable
    @Override
    public ErrorPresentation handle(@NonNull Error error) {
        if (error.isAnyAuthError()) {
            return new ErrorPresentation(DisplayType.AUTH, error);
        }
        return null;
    }

}
