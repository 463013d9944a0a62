package ru.yandex.metrica.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;

/**
 * There is no create() here. AppComponent calls providePopupErrorHandlerChain directly, so every factory gets
 * a freshly built handler chain.
 */
public final class PopupErrorHandlerChainProvider implements Factory<ErrorHandler> {
    private final ErrorHandlerModule errorHandlerModule;

    /**
     * The only way to get an instance; it keeps the module, not a built chain.
     */
    public PopupErrorHandlerChainProvider(ErrorHandlerModule errorHandlerModule) {
        this.errorHandlerModule = errorHandlerModule;
    }

    /**
     * Throws NullPointerException with this message if createPopupErrorHandlerChain returns null.
     */
    public static ErrorHandler providePopupErrorHandlerChain(ErrorHandlerModule errorHandlerModule) {
        ErrorHandler handler = errorHandlerModule.createPopupErrorHandlerChain();
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }

    @Override
    public ErrorHandler get() {
        // No caching: each get() builds a new chain through the module.
        return providePopupErrorHandlerChain(this.errorHandlerModule);
    }
}
