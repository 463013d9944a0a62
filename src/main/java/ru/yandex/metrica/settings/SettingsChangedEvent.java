/*
 * Event that carries no data. SettingsEditor emits it through notifyChanged after an edit.
 */
package ru.yandex.metrica.settings;

public class SettingsChangedEvent {
}
