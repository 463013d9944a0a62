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

        public static final String accountType = ACCOUNT_TYPE;

        private AccountTypes() {
        }
    }
}
