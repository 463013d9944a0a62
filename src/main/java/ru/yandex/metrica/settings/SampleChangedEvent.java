/*
 * Event that carries no data. SettingsEditor.setSampleInfo emits it on its subject.
 */
package ru.yandex.metrica.settings;

public class SampleChangedEvent {
}
