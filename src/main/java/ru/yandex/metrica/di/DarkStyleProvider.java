package ru.yandex.metrica.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;

/**
 * Used both as an unscoped Provider field and through the static method. Either way, each request
 * builds a new chain.
 */
public final class DarkStyleProvider implements Factory<ErrorHandler> {
    private final StyleModule styleModule;

    public DarkStyleProvider(StyleModule styleModule) {
        this.styleModule = styleModule;
    }

    public static DarkStyleProvider create(StyleModule styleModule) {
        return new DarkStyleProvider(styleModule);
    }

    /**
     * A null from createDarkStyle fails here with NullPointerException instead of reaching a view
     * model.
     */
    public static ErrorHandler provideDarkStyle(StyleModule styleModule) {
        ErrorHandler handler = styleModule.createDarkStyle();
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }

    @Override
    public ErrorHandler get() {
        return provideDarkStyle(this.styleModule);
    }
}
