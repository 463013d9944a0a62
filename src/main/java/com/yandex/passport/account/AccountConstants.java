package com.yandex.passport.account;

/**
 * Constants of the accounts the library keeps in the system account store.
 */
public final class AccountConstants {

    private AccountConstants() {
    }

    public static final class AccountTypes {
        /**
         * The system account type of every account of the library.
         */
        public static final String ACCOUNT_TYPE = "com.yandex.passport";

        /**
         * Both aliases share ACCOUNT_TYPE's value, so changing it also changes the notification
         * tag.
         */
        public static final String accountType = ACCOUNT_TYPE;

        /**
         * Tag of the notifications the library shows, so they can be cancelled by id.
         */
        public static final String notificationTag = ACCOUNT_TYPE;

        private AccountTypes() {
        }
    }
}
