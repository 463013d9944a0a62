package ru.yandex.metrica.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;

/**
 * There is no create() here. AppComponent calls provideLightStyle directly, so every factory gets
 * a freshly built handler chain.
 */
public final class LightStyleProvider implements Factory<ErrorHandler> {
    private final StyleModule styleModule;

    public LightStyleProvider(StyleModule styleModule) {
        this.styleModule = styleModule;
    }

    /**
     * Throws NullPointerException with this message if createLightStyle returns null.
     */
    public static ErrorHandler provideLightStyle(StyleModule styleModule) {
        ErrorHandler handler = styleModule.createLightStyle();
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }

    @Override
    public ErrorHandler get() {
        return provideLightStyle(this.styleModule);
    }
}
