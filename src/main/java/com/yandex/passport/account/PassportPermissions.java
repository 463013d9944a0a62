package com.yandex.passport.account;

/**
 * Permissions the library's broadcasts and provider are guarded with.
 */
public final class PassportPermissions {

    /**
     * Needed to receive announcements that the accounts of an application changed.
     */
    public static final String RECEIVE_ANNOUNCEMENTS = "com.yandex.passport.permission.RECEIVE_ANNOUNCEMENTS";

    private PassportPermissions() {
    }
}
