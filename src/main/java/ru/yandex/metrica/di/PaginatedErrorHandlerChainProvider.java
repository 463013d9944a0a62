/*
 * A Dagger factory for the error handler chain used by paginated screens. get and the static
 * provider method both call the module's createPaginatedErrorHandlerChain and reject a null
 * result.
 */
package ru.yandex.metrica.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;

public final class PaginatedErrorHandlerChainProvider implements Factory<ErrorHandler> {
    private final ErrorHandlerModule errorHandlerModule;

    public PaginatedErrorHandlerChainProvider(ErrorHandlerModule errorHandlerModule) {
        this.errorHandlerModule = errorHandlerModule;
    }

    /**
     * Wraps the module in a new factory instance. The module itself is neither copied nor checked.
     */
    public static PaginatedErrorHandlerChainProvider create(ErrorHandlerModule errorHandlerModule) {
        return new PaginatedErrorHandlerChainProvider(errorHandlerModule);
    }

    /**
     * A null from createPaginatedErrorHandlerChain fails here with NullPointerException instead of reaching a view
     * model.
     */
    public static ErrorHandler providePaginatedErrorHandlerChain(ErrorHandlerModule errorHandlerModule) {
        ErrorHandler handler = errorHandlerModule.createPaginatedErrorHandlerChain();
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }

    @Override
    public ErrorHandler get() {
        // The module's create method runs on every get. Whether that yields a fresh chain each
        // time is up to the module.
        return providePaginatedErrorHandlerChain(this.errorHandlerModule);
    }
}
