/*
 * SettingsEditor whose reset target is a default week: when setPeriodDate replaces the edited
 * settings, it starts over from DefaultPeriodSettings.defaultWeek().
 */
package ru.yandex.metrica.settings;

import android.content.Context;

import androidx.annotation.NonNull;

public class DefaultSettingsEditor extends SettingsEditor {

    public DefaultSettingsEditor(@NonNull final DefaultPeriodSettings settings, @NonNull final Context context) {
        super(settings, context);
    }

    @Override
    @NonNull
    protected DefaultPeriodSettings createSettings() {
        return DefaultPeriodSettings.defaultWeek();
    }
}
