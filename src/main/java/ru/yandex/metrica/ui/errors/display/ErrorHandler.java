/*
 * Base for error handlers: attach stores a screen and detach clears it. Subclasses map an Error to
 * an ErrorPresentation, where null means the error was not handled.
 */
package ru.yandex.metrica.ui.errors.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.error.Error;

public abstract class ErrorHandler<T extends PopupCapableScreen> {

    @Nullable
    protected T screen;

    public void attach(@NonNull T screen) {
        this.screen = screen;
    }

    public void detach() {
        this.screen = null;
    }

    /**
     * Returning null lets a ChainedErrorHandler fall through to its next handler; returning any
     * presentation, including NONE, ends the chain.
     */
    @Nullable
    public abstract ErrorPresentation handle(@NonNull Error error);

}
