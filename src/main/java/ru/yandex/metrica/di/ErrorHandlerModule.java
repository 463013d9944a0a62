/*
 * Builds the error handler chains that AppComponent hands to view-model factories, and every call
 * returns a new chain with new handlers.
 */
package ru.yandex.metrica.di;

import androidx.annotation.NonNull;

import ru.yandex.metrica.ui.errors.display.AuthErrorHandler;
import ru.yandex.metrica.ui.errors.display.ChainedErrorHandler;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.errors.display.PaginatedErrorHandler;
import ru.yandex.metrica.ui.errors.display.PopupErrorHandler;

/**
 * Both chains start with AuthErrorHandler and differ only in the second handler: popup or
 * paginated.
 */
public class ErrorHandlerModule {

    @NonNull
    ErrorHandler createPopupErrorHandlerChain() {
        return new ChainedErrorHandler(new AuthErrorHandler(), new PopupErrorHandler());
    }

    @NonNull
    ErrorHandler createPaginatedErrorHandlerChain() {
        // Used by the trackers, search, dashboard and counters factories. Through the memoized
        // report view-model factory it is also used once per report component.
        return new ChainedErrorHandler(new AuthErrorHandler(), new PaginatedErrorHandler());
    }

}
