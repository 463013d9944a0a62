/*
 * Pairs a DisplayType with an optional Error to say how an error should be shown. The error
 * handlers build these objects, and nothing in the shown code changes them after construction.
 */
package ru.yandex.metrica.ui.errors.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.error.Error;

public class ErrorPresentation {

    @NonNull
    private DisplayType type;

    @Nullable
    private Error error;


    public ErrorPresentation(@NonNull DisplayType type, @Nullable Error error) {
        this.type = type;
        this.error = error;
    }

    @NonNull
    public static ErrorPresentation none() {
        return new ErrorPresentation(DisplayType.NONE, null);
    }

    @NonNull
    public DisplayType getType() {
        return type;
    }

    @Nullable
    public Error getError() {
        return error;
    }

    /**
     * AuthErrorHandler chooses AUTH, PopupErrorHandler chooses POPUP or FULLSCREEN, and
     * PaginatedErrorHandler chooses FULLSCREEN, POPUP or PAGINATION.
     */
    public enum DisplayType {
        NONE,
        AUTH,
        FULLSCREEN,
        POPUP,
        PAGINATION
    }

}
