/*
 * Lists the access scopes that tracking events are tagged with and that the dispatcher
 * configuration enables.
 */
package ru.yandex.metrica.actions;

public enum AccessScope {
    INTERNAL,
    METRICA,
    APPMETRICA,
    USER_PROFILE,
}
