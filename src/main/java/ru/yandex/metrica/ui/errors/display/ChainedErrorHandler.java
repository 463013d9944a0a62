/*
 * Combines a required primary handler and an optional secondary handler, and attaches or detaches
 * both to the same screen together. handle asks the primary first and asks the secondary only when
 * the primary returns null; a null secondary makes that fallback return null.
 */
package ru.yandex.metrica.ui.errors.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.error.Error;

public class ChainedErrorHandler extends ErrorHandler {

    @NonNull
    private ErrorHandler primary;

    @Nullable
    private ErrorHandler secondary;


    public ChainedErrorHandler(@NonNull ErrorHandler primary, @Nullable ErrorHandler secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Both handlers share the same screen; the raw ErrorHandler type lets any screen through, so
     * each handler's own screen type is not checked at compile time.
     */
    @Override
    public void attach(@NonNull PopupCapableScreen screen) {
        //noinspection unchecked
        primary.attach(screen);
        if (secondary != null) {
            //noinspection unchecked
            secondary.attach(screen);
        }
    }

    @Override
    public void detach() {
        primary.detach();
        if (secondary != null) {
            secondary.detach();
        }
    }

    @Nullable
    @Override
    public ErrorPresentation handle(@NonNull Error error) {
        // Example: with AuthErrorHandler as primary and PopupErrorHandler as secondary, an auth
        // error gives AUTH, and any other error gives POPUP or FULLSCREEN, or NONE when no screen
        // is attached.
        ErrorPresentation presentation = primary.handle(error);
        if (presentation != null) {
            return presentation;
        }
        return secondary == null ? null : secondary.handle(error);
    }

}
