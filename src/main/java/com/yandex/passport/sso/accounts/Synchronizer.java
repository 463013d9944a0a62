/*
 * Decides whether account sharing is off, using the accounts property when it is set and the
 * experiment flag otherwise.
 */
package com.yandex.passport.sso.accounts;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.experiments.ExperimentsSchema;

public final class Synchronizer {
    public final ExperimentsSchema experimentsSchema;
    public final AccountsProperties properties;

    public Synchronizer(AccountsProperties accountsProperties, ExperimentsSchema experimentsSchema) {
        this.properties = accountsProperties;
        this.experimentsSchema = experimentsSchema;
    }

    public final boolean isAccountSharingDisabled() {
        // An explicit property setting takes precedence over the experiment.
        if (this.properties.isAccountSharingEnabled() != null) {
            Boolean isAccountSharingEnabled = this.properties.isAccountSharingEnabled();
            // For example, a property set to false makes this return true, whatever the experiment
            // says.
            return !isAccountSharingEnabled;
        }
        return this.experimentsSchema.isTurnSsoOff();
    }
}
