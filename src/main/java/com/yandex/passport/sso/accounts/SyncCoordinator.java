/*
 * Handles the serving side of the SSO account exchange. It rejects callers whose package the
 * resolver does not know, returns the local accounts as a bundle, and inserts accounts sent by
 * another application. Errors travel back as bundles carrying a message, which Errors builds and
 * the receiving side turns into an exception.
 */
package com.yandex.passport.sso.accounts;

import android.os.Bundle;

import com.yandex.passport.sso.accounts2.SsoAccountsSyncHelper;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SyncCoordinator {
    public static final Errors Companion = new Errors(null);
    public final SsoAccountsSyncHelper accountsSyncHelper;
    public final SsoApplicationsResolver applicationsResolver;

    public SyncCoordinator(SsoApplicationsResolver ssoApplicationsResolver, SsoAccountsSyncHelper ssoAccountsSyncHelper) {
        this.applicationsResolver = ssoApplicationsResolver;
        this.accountsSyncHelper = ssoAccountsSyncHelper;
    }

    /**
     * Returns normally only when the resolver knows the package, and otherwise throws a
     * SecurityException that names it.
     */
    public final void checkCallingPackage(String callingPackageName) throws SecurityException {
        if (this.applicationsResolver.isKnownApplication(callingPackageName)) {
            return;
        }
        throw new SecurityException("Unknown application " + callingPackageName);
    }

    public final Bundle getAccounts() throws SsoExperimentDisabledException {
        List<SsoAccount> accounts = this.accountsSyncHelper.getAccounts();
        return SsoAccount.Companion.toBundle(accounts);
    }

    public final Bundle insertAccounts(List<SsoAccount> accounts, String callingPackageName) {
        try {
            // Any failure, checked or not, leaves through rethrow, so the caller never receives an
            // empty bundle after a failed insert.
            this.accountsSyncHelper.syncAccounts(accounts, callingPackageName, SsoAccountsSyncHelper.SyncOperation.INSERT);
            return new Bundle();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the original throwable
        // propagates unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }

    /** Packs an error message into a bundle and raises it again on the receiving side. */
    public static final class Errors {
        public Errors(DefaultConstructorMarker marker) {
        }

        public final Bundle createErrorBundle(String message) {
            Bundle bundle = new Bundle();
            bundle.putString("error-message", message);
            return bundle;
        }

        public final void throwIfError(Bundle bundle) {
            // The key's presence, not its value, marks an error, so a bundle holding a null
            // message still throws a RuntimeException, with a null message.
            if (bundle.containsKey("error-message")) {
                String errorMessage = bundle.getString("error-message");
                throw new RuntimeException(errorMessage);
            }
        }
    }
}
