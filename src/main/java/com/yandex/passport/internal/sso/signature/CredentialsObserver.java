/*
 * Forwards each delivered saved-credentials result to the CredentialsAction it was built with,
 * through that action's static onCredentials method. The action's private handler then builds the
 * reply.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.a.u.i.smartlock.SmartLockResult;
import com.yandex.passport.authbytrack.observe.EventObserver;

public final class CredentialsObserver<T> implements EventObserver<SmartLockResult> {
    public final CredentialsAction owner;

    @Override
    public final void onChanged(SmartLockResult credentials) {
        CredentialsAction.onCredentials(this.owner, credentials);
    }

    public CredentialsObserver(CredentialsAction owner) {
        super();
        this.owner = owner;
    }
}
