package com.yandex.passport.api;

/**
 * Which stored accounts an automatic login may pick from.
 */
public enum PassportAutoLoginMode {
    /**
     * Constant names are reported as the autologin mode, so renaming one changes reports.
     */
    EXACTLY_ONE_ACCOUNT,
    ONE_OR_MORE_ACCOUNT
}
