/*
 * Registration kinds whose toString returns the lowercase value, such as "portal", instead of the
 * constant name, so they can be passed directly into reported events.
 */
package com.yandex.passport.internal.ui.domik.webam;

public enum RegistrationType {
    Portal("portal"),
    Neophonish("neophonish");

    public final String value;

    private RegistrationType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
