/*
 * At bootstrap, walks every SsoGroup from the resolver and tries each group's ordered applications
 * in turn, syncing accounts from their packages. A group stops at the first application whose sync
 * returns normally; each failure is logged and the next application is tried. After all groups, a
 * BOOTSTRAP announcement is sent even if no sync succeeded.
 */
package com.yandex.passport.sso.accounts;

import com.yandex.passport.account.Logger;
import com.yandex.passport.sso.accounts2.AccountsSyncer;
import com.yandex.passport.sso.accounts2.SsoAccountsSyncHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SsoAccountsSyncer {
    static {
        new Companion(null);
    }

    public final AccountsSyncer ssoAnnouncer;
    public final SsoAccountsSyncHelper ssoAccountsSyncHelper;
    public final SsoApplicationsResolver ssoResolver;

    public SsoAccountsSyncer(SsoApplicationsResolver ssoApplicationsResolver, AccountsSyncer accountsSyncer, SsoAccountsSyncHelper ssoAccountsSyncHelper) {
        Intrinsics.checkNotNullParameter(ssoApplicationsResolver, "ssoResolver");
        Intrinsics.checkNotNullParameter(accountsSyncer, "ssoAnnouncer");
        Intrinsics.checkNotNullParameter(ssoAccountsSyncHelper, "ssoAccountsSyncHelper");
        this.ssoResolver = ssoApplicationsResolver;
        this.ssoAnnouncer = accountsSyncer;
        this.ssoAccountsSyncHelper = ssoAccountsSyncHelper;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public final void syncAccountsOnBootstrap() {
        for (SsoGroup ssoGroup : this.ssoResolver.findGroups()) {
            // Each group is synced with the first application that succeeds.
            for (SsoApplication ssoApplication : ssoGroup.getOrderedApplications()) {
                try {
                    // The break is reached only when syncAccounts returns without throwing. If
                    // every application in a group throws, that group stays unsynced and one error
                    // is logged per application.
                    this.ssoAccountsSyncHelper.syncAccounts(ssoApplication.getPackageName(), SsoAccountsSyncHelper.SyncType.BOOTSTRAP);
                    break;
                } catch (Exception e) {
                    Logger.error("Failed to sync acction with " + ssoApplication.getPackageName(), e);
                }
            }
        }
        // Runs even when findGroups returns no groups or every sync failed. Exceptions from
        // findGroups or from announce are not caught and reach the caller.
        this.ssoAnnouncer.announce(AccountsSyncer.SsoAnnouncementType.BOOTSTRAP);
    }
}
