/*
 * Checked exception signalling that the SSO experiment is disabled.
 */
package com.yandex.passport.sso.accounts;

public final class SsoExperimentDisabledException extends Exception {
    public SsoExperimentDisabledException() {
        super("Sso experiment disabled");
    }
}
