/*
 * Lists three phone confirmation methods, each paired with a lowercase string that toString
 * returns in place of the constant name.
 */
package com.yandex.passport.auth.model;

/**
 * Описание метода подтверждения.
 */
public enum PhoneConfirmationMethod {
    BY_CALL("by_call"),
    BY_FLASH_CALL("by_flash_call"),
    BY_SMS("by_sms");

    public final String value;

    private PhoneConfirmationMethod(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Gives e.g. "by_sms" for BY_SMS.
        return this.value;
    }
}
