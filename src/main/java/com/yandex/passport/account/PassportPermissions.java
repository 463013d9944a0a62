package com.yandex.passport.account;

/**
 * Permissions the library's broadcasts and provider are guarded with.
 */
public final class PassportPermissions {

    /**
     * Needed to receive announcements that the accounts of an application changed.
     */
    public static final String RECEIVE_ANNOUNCEMENTS = "com.yandex.passport.permission.RECEIVE_ANNOUNCEMENTS";

    /**
     * Read permission of the provider of an application using the library; the shared-account
     * lookup recognizes such providers by it.
     */
    public static final String PROVIDER_READ_PERMISSION = "com.yandex.passport.permission.READ_CREDENTIALS";

    /**
     * Holds constants only; no instances are made.
     */
    private PassportPermissions() {
    }
}
