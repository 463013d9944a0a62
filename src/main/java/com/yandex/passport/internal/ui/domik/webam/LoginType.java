package com.yandex.passport.internal.ui.domik.webam;

/**
 * The mode the web sign-in page is opened in; toString gives the value sent to the page and the
 * reports.
 */
public enum LoginType {
    Auth("auth"),
    Registration("registration"),
    Phonish("phonish"),
    Turbo("turbo"),
    Relogin("relogin"),
    PhoneConfirm("phone_confirm");

    public final String value;

    LoginType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns the value sent out, not the constant's name; for example, PhoneConfirm gives
        // "phone_confirm".
        return this.value;
    }
}
