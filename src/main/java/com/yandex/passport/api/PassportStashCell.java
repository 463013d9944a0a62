package com.yandex.passport.api;

/**
 * The stash cells a host application may write.
 */
public final class PassportStashCell {

    public static final String DISK_PIN_CODE = "disk_pin_code";
    public static final String MAIL_PIN_CODE = "mail_pin_code";

    /**
     * Lists every cell constant above; a new cell must be added here too.
     */
    public static final String[] ALL_CELLS = {DISK_PIN_CODE, MAIL_PIN_CODE};

    private PassportStashCell() {
    }
}
