/*
 * Dagger factory for DefaultSettingsEditor. get() asks the two providers for a
 * DefaultPeriodSettings and a Context and passes them to newInstance. That method always
 * constructs a new editor, so each get() yields a separate editor with its own event subject, even
 * when the settings object it receives is shared.
 */
package ru.yandex.metrica.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSettingsEditorFactory implements Factory<DefaultSettingsEditor> {
    private final Provider<DefaultPeriodSettings> stateProvider;
    private final Provider<Context> contextProvider;

    public DefaultSettingsEditorFactory(Provider<DefaultPeriodSettings> stateProvider, Provider<Context> contextProvider) {
        this.stateProvider = stateProvider;
        this.contextProvider = contextProvider;
    }

    public static DefaultSettingsEditorFactory create(Provider<DefaultPeriodSettings> stateProvider, Provider<Context> contextProvider) {
        return new DefaultSettingsEditorFactory(stateProvider, contextProvider);
    }

    public static DefaultSettingsEditor newInstance(DefaultPeriodSettings state, Context context) {
        return new DefaultSettingsEditor(state, context);
    }

    @Override
    public DefaultSettingsEditor get() {
        return newInstance(this.stateProvider.get(), this.contextProvider.get());
    }
}
